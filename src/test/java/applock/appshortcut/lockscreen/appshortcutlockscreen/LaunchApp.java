/*
 * Runs the app's start the way a launcher would, by following each screen the app starts from the
 * manifest's launcher intent until no further screen of its own is started. It then prints the
 * class name and visible texts of the screen it ended on.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of a start, run on demand (README): resolves the manifest's MAIN/LAUNCHER
 * activity, starts it with the launcher intent, follows every screen the app opens until it
 * settles, and prints that screen's name and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Activity activity = settle();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.print("Screen: " + activity.getClass().getSimpleName() + "\n" + texts);
    }

    /** Starts the launcher activity and follows the screens it opens; returns the one it settles on. */
    static Activity settle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher activity; the loop then never runs and
        // settle returns null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // At most 10 hops are followed, so two screens that keep opening each other cannot loop
        // for ever.
        for (int hops = 0; intent != null && hops < 10; hops++) {
            // Only the app's own screens are followed (not a permission request or a settings page).
            ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
            if (target == null || !target.activityInfo.packageName.equals(context.getPackageName())) {
                break;
            }
            // The activity class is loaded by the name the package manager resolved, so any screen
            // of the app can be built.
            Class<? extends Activity> screen = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Ten seconds of looper time let delayed work, such as a splash timer, run and start
            // the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // A null result here ends the loop, leaving activity as the last screen built.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped; a TextView that is also a ViewGroup still has its children
        // searched below.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
