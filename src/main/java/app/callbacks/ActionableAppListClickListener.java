/*
 * Handles clicks on the actionable app list screen. Type 0 sends back through the activity's
 * dispatcher, and every other type opens the add flow only if the database has room for another
 * actionable app. The count is fetched fresh on each click, so a limit reached after the screen
 * opened is still seen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.checks.Checks;
import app.db.AppDatabaseHelper;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ApplicationListActivity;

/**
 * Unified click listener for ActionableAppListActivity.
 * Case 0: back button
 * Other: adds app (only while fewer than 8 apps are stored)
 */
public final class ActionableAppListClickListener implements View.OnClickListener {


    public final ActionableAppListActivity activity;
    public final int type;

    public ActionableAppListClickListener(ActionableAppListActivity actionableAppListActivity, int i) {
        this.type = i;

        this.activity = actionableAppListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ActionableAppListActivity actionableAppListActivity = this.activity;
        // Type 1 and every other non-zero type, negatives included, take the same path; only 0
        // differs.
        switch (i) {

            case 0: {
                actionableAppListActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                AppDatabaseHelper appDatabaseHelper = actionableAppListActivity.databaseHelper;
                // While the activity's helper is null, execution stops here with an exception and
                // never reaches the count.
                if (appDatabaseHelper == null) {
                    Checks.throwUninitialized("databaseHelper");
                    throw null;
                }
                // The limit is 8 apps. With 7 stored, the app picker opens; with 8 or more, only
                // the warning toast shows and nothing opens.
                if (appDatabaseHelper.countActionableApps() < 8) {
                    actionableAppListActivity.startActivity(new Intent(actionableAppListActivity, ApplicationListActivity.class));
                    break;
                } else {
                    Toast toast = Toast.makeText(actionableAppListActivity, "You can't add more than 8 apps.", 0);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    break;
                }
            }
            default: {
                AppDatabaseHelper appDatabaseHelper2 = actionableAppListActivity.databaseHelper;
                if (appDatabaseHelper2 == null) {
                    Checks.throwUninitialized("databaseHelper");
                    throw null;
                }
                // Same count check and outcome as type 1.
                if (appDatabaseHelper2.countActionableApps() < 8) {
                    actionableAppListActivity.startActivity(new Intent(actionableAppListActivity, ApplicationListActivity.class));
                    break;
                } else {
                    Toast limitToast = Toast.makeText(actionableAppListActivity, "You can't add more than 8 apps.", 0);
                    limitToast.setGravity(17, 0, 0);
                    limitToast.show();
                    break;
                }
            }
        }
    }
}
