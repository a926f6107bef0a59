package app.callbacks;

import app.checks.Checks;
import app.collections.CollectionUtils;
import app.compare.SortComparator;
import app.continuations.ResumeHandle;
import app.coroutines.SuspendTask;
import app.db.AppDatabaseHelper;
import app.functions.BinaryFunction;
import app.pending.AdCounters;
import app.scopes.TaskScope;
import app.values.UnitValue;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity;

/**
 * Loads the actionable apps of ActionableAppListActivity in sorted order.
 */
public final class ActionableAppListLoader extends SuspendTask implements BinaryFunction {


    public final ActionableAppListActivity activity;

    public ActionableAppListLoader(ActionableAppListActivity actionableAppListActivity, ResumeHandle resumeHandle) {
        super(resumeHandle);

        this.activity = actionableAppListActivity;
    }

    /**
     * The value argument is ignored, and a new loader is created per resume handle.
     */
    @Override
    public final ResumeHandle create(Object value, ResumeHandle resumeHandle) {

        return new ActionableAppListLoader(this.activity, resumeHandle);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        return ((ActionableAppListLoader) create((TaskScope) scope, (ResumeHandle) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * Unlike NotesLoader this touches no views; the sorted list is returned as the task result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        AdCounters.throwOnFailure(result);
        AppDatabaseHelper appDatabaseHelper = this.activity.databaseHelper;
        // A null databaseHelper throws through throwUninitialized rather than yielding an empty
        // list.
        if (appDatabaseHelper != null) {
            return CollectionUtils.sortedWith(appDatabaseHelper.getActionableApps(), new SortComparator(2));
        }
        Checks.throwUninitialized("databaseHelper");
        throw null;
    }
}
