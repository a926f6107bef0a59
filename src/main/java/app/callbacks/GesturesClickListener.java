/*
 * Click handler for GesturesListActivity: action 0 acts like the back button, and every other
 * action opens GestureAppListActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.GesturesListActivity;

public final class GesturesClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 1 and any unknown value behave the same.
     */
    public final int action;
    public final GesturesListActivity activity;

    public GesturesClickListener(GesturesListActivity gesturesListActivity, int action) {
        this.action = action;
        this.activity = gesturesListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Going through the back dispatcher lets registered back callbacks run before the
                // activity closes.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                GesturesListActivity gesturesListActivity = this.activity;
                // The list activity stays open beneath the new screen, since it is not finished
                // here.
                gesturesListActivity.startActivity(new Intent(gesturesListActivity, (Class<?>) GestureAppListActivity.class));
                break;
            default:
                GesturesListActivity gesturesListActivity2 = this.activity;
                gesturesListActivity2.startActivity(new Intent(gesturesListActivity2, (Class<?>) GestureAppListActivity.class));
                break;
        }
    }
}
