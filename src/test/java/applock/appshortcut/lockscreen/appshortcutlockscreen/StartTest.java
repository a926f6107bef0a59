/*
 * Starts the app as the launcher would, through LaunchApp.settle, and checks that it ends on
 * MainActivity with its three tile layouts visible and its compat switch on screen.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherIntentEndsOnMainWithTilesAndSwitch() throws Exception {
        Activity activity = LaunchApp.settle();

        assertTrue(activity instanceof MainActivity);
        MainActivity main = (MainActivity) activity;
        assertEquals(View.VISIBLE, main.binding.layout1.getVisibility());
        assertEquals(View.VISIBLE, main.binding.layout2.getVisibility());
        assertEquals(View.VISIBLE, main.binding.layout3.getVisibility());
        // isShown also requires every parent to be visible, so this fails if the switch's
        // container is hidden.
        assertTrue(main.binding.compat.isShown());
    }
}
