/*
 * Reads the actionable apps from the activity's database helper and returns them as a new list
 * ordered by AppComparator(2). It runs as a Kotlin suspend lambda of arity 2. The body has no
 * suspension point, so invoking it returns the sorted list directly rather than a suspend marker.
 */
package app.callbacks;

import app.checks.Checks;
import kotlin.collections.CollectionsKt;
import app.sorting.AppComparator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.AppDatabaseHelper;
import kotlin.jvm.functions.Function2;
import app.pending.AdCounters;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ActionableAppListActivity;

/**
 * Loads the actionable apps of ActionableAppListActivity in sorted order.
 */
public final class ActionableAppListLoader extends SuspendLambda implements Function2<Object, Object, Object> {


    public final ActionableAppListActivity activity;

    public ActionableAppListLoader(ActionableAppListActivity actionableAppListActivity, Continuation continuation) {
        super(2, continuation);

        this.activity = actionableAppListActivity;
    }

    /**
     * The value argument is ignored, and a new loader is created per continuation.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {

        return new ActionableAppListLoader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {

        // Each call runs a fresh copy bound to the caller's continuation, started with Unit as its
        // incoming result; the scope argument is only cast.
        return ((ActionableAppListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value resumed with is a failure; Unit passes through.
        ResultKt.throwOnFailure(result);
        AppDatabaseHelper appDatabaseHelper = this.activity.databaseHelper;
        if (appDatabaseHelper != null) {
            // The helper's list is passed to sortedWith, which returns a new sorted list.
            return CollectionsKt.sortedWith(appDatabaseHelper.getActionableApps(), new AppComparator(2));
        }
        Checks.throwUninitialized("databaseHelper");
        throw null;
    }
}
