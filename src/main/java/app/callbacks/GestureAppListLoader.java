/*
 * Coroutine body that lists every installed package with a launch intent, together with its label
 * and icon, ordered by AppComparator(4). Unlike the database-backed loader, it applies no
 * saved-app filter. The runtime calls invoke, which creates a fresh instance bound to the same
 * activity and runs invokeSuspend once with Unit. The load finishes in that single step.
 */
package app.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.checks.Checks;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.AppModel;
import app.pending.AdCounters;
import kotlinx.coroutines.CoroutineScope;
import app.sorting.AppComparator;
import kotlin.ResultKt;
import kotlin.Unit;

import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity;

import java.util.ArrayList;
import java.util.List;

/** Loads all launchable installed apps, sorted. */
public final class GestureAppListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only used to obtain the PackageManager.
     */
    public final GestureAppListActivity activity;

    public GestureAppListLoader(GestureAppListActivity gestureAppListActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = gestureAppListActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a new instance, so separate loads share nothing but the activity.
        return ((GestureAppListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is not needed by the load and is dropped.
        return new GestureAppListLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        PackageManager packageManager = this.activity.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Checks.checkExpressionNotNull(installedApplications, "getInstalledApplications(...)");
        ArrayList arrayList = new ArrayList();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Packages without a launch intent cannot be opened, so their label and icon are never
            // loaded.
            if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                String string = packageManager.getApplicationLabel(applicationInfo).toString();
                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                Checks.checkExpressionNotNull(applicationIcon, "getApplicationIcon(...)");
                String str = applicationInfo.packageName;
                Checks.checkExpressionNotNull(str, "packageName");
                arrayList.add(new AppModel(string, str, applicationIcon));
            }
        }
        // Sorting happens once after collection, so the result does not depend on the order in
        // which PackageManager reports packages.
        return CollectionsKt.sortedWith(arrayList, new AppComparator(4));
    }
}
