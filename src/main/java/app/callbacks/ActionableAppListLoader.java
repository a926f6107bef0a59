package app.callbacks;

import kotlin.jvm.internal.Intrinsics;
import app.collections.CollectionUtils;
import app.compare.SortComparator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.AppDatabaseHelper;
import kotlin.jvm.functions.Function2;
import app.pending.AdCounters;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity;

/**
 * Loads the actionable apps of ActionableAppListActivity in sorted order.
 */
public final class ActionableAppListLoader extends SuspendLambda implements Function2 {


    public final ActionableAppListActivity activity;

    public ActionableAppListLoader(ActionableAppListActivity actionableAppListActivity, Continuation resumeHandle) {
        super(resumeHandle);

        this.activity = actionableAppListActivity;
    }

    /**
     * The value argument is ignored, and a new loader is created per resume handle.
     */
    @Override
    public final Continuation create(Object value, Continuation resumeHandle) {

        return new ActionableAppListLoader(this.activity, resumeHandle);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        return ((ActionableAppListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Unlike NotesLoader this touches no views; the sorted list is returned as the task result.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppDatabaseHelper appDatabaseHelper = this.activity.databaseHelper;
        // A null databaseHelper throws through throwUninitialized rather than yielding an empty
        // list.
        if (appDatabaseHelper != null) {
            return CollectionUtils.sortedWith(appDatabaseHelper.getActionableApps(), new SortComparator(2));
        }
        Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
        throw null;
    }
}
