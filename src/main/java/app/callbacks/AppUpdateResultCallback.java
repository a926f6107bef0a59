/*
 * Callback that MainActivity uses for two update events, chosen by mode. With update info it
 * starts the update flow; with an install state it finishes an update whose download is complete.
 * Both paths read the activity's appUpdateManager, which must be initialized first or an
 * uninitialized-property error is thrown. The intentUsed flag on UpdateInfo is the state shared
 * between calls, and it keeps one pending intent from being started twice.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.IntentSender;

import app.checks.Checks;
import kotlin.jvm.functions.Function1;
import app.pending.UpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import kotlin.Unit;

import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

/**
 * Mode 0 handles the update-info result; any other mode handles an install-state update. Both
 * always return Unit.
 */
public final class AppUpdateResultCallback implements Function1<Object, Object> {
    public final int mode;
    public final MainActivity activity;

    public AppUpdateResultCallback(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.activity;
                UpdateInfo updateInfo = (UpdateInfo) value;
                // Any other availability leaves the activity untouched and just returns Unit.
                if (updateInfo.availability == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Both update options must be set before the update flow may start
                    byte setFlags = (byte) ((byte) (0 | 1) | 2);
                    // Bit 1 marks the update type and bit 2 asset-pack deletion; 0|1|2 gives 3, so
                    // both bits are set and no property is reported missing.
                    if (setFlags != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((setFlags & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    // With no pending intent there is nothing to launch, so the call ends with
                    // Unit.
                    PendingIntent pendingIntent = updateInfo.pendingIntent;
                    if (pendingIntent != null) {
                        try {
                            if (mainActivity.appUpdateManager == null) {
                                Checks.throwUninitialized("appUpdateManager");
                                throw null;
                            }
                            byte optionFlags = (byte) ((byte) (0 | 1) | 2);
                            if (optionFlags != 3) {
                                StringBuilder builder = new StringBuilder();
                                if ((optionFlags & 1) == 0) {
                                    builder.append(" appUpdateType");
                                }
                                if ((optionFlags & 2) == 0) {
                                    builder.append(" allowAssetPackDeletion");
                                }
                                throw new IllegalStateException("Missing required properties:"
                                        .concat(builder.toString()));
                            }
                            // The pending intent may be launched only once
                            if (pendingIntent != null && !updateInfo.intentUsed) {
                                // The flag is set before launching, so the intent counts as used
                                // even if the launch then fails.
                                updateInfo.intentUsed = true;
                                // Request code 11 identifies the result in the activity's
                                // onActivityResult. The null fill-in intent, zero flag values and
                                // null options launch the sender unchanged.
                                mainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 11, null,
                                        0, 0, 0, null);
                            }
                        } catch (IntentSender.SendIntentException e) {
                            // A failed launch is rethrown unchecked because invoke cannot declare
                            // SendIntentException.
                            throw new RuntimeException(e);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                UpdateInfo updateInfo = (UpdateInfo) value;
                // Other install states are ignored, so this path acts only once the download has
                // finished.
                if (updateInfo.installState == InstallStatus.DOWNLOADED) {
                    AppUpdateManager appUpdateManager = this.activity.appUpdateManager;
                    if (appUpdateManager == null) {
                        Checks.throwUninitialized("appUpdateManager");
                        throw null;
                    }
                    // Asks Play Core to install the downloaded update.
                    appUpdateManager.completeUpdate();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
