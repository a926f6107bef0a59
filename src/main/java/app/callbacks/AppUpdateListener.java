/*
 * Listens to the Play in-app update install state on behalf of the main screen.
 */
package app.callbacks;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import applock.appshortcut.lockscreen.appshortcutlockscreen.MainActivity;

/** Installs an in-app update as soon as Play reports it downloaded. */
public final class AppUpdateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Other statuses are ignored; completeUpdate, on the manager the activity holds, installs
        // the downloaded update and restarts the app.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
