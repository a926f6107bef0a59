/*
 * Coroutine body that compares the device's launchable apps with those already saved through the
 * activity's database helper, and returns the unsaved ones ordered by AppComparator(3). The
 * coroutine runtime calls invoke, which builds a fresh instance through create and runs
 * invokeSuspend. The whole load happens in that single step, with no suspension point. The
 * activity is the only shared state, and its databaseHelper must be initialized before a run or an
 * uninitialized-property error is thrown.
 */
package app.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.checks.Checks;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import app.db.AppDatabaseHelper;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.AppModel;
import app.pending.AdCounters;
import kotlinx.coroutines.CoroutineScope;
import app.sorting.AppComparator;
import kotlin.ResultKt;
import kotlin.Unit;

import applock.appshortcut.lockscreen.appshortcutlockscreen.ApplicationListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Loads the launchable installed apps that are not stored in the database yet, sorted. */
public final class AppListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of both the database helper and the PackageManager used during the load.
     */
    public final ApplicationListActivity activity;

    /**
     * The arity 2 given to the superclass matches the scope and continuation arguments of invoke.
     */
    public AppListLoader(ApplicationListActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Each call runs a new loader bound to the same activity, so separate runs never share state;
     * Unit is passed because there is no earlier result.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is the coroutine scope, which the load does not need, so only the
        // activity is carried over.
        return new AppListLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, so the load runs only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        ApplicationListActivity applicationListActivity = this.activity;
        AppDatabaseHelper appDatabaseHelper = applicationListActivity.databaseHelper;
        if (appDatabaseHelper == null) {
            Checks.throwUninitialized("databaseHelper");
            throw null;
        }
        ArrayList arrayList = appDatabaseHelper.getActionableApps();
        PackageManager packageManager = applicationListActivity.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Checks.checkExpressionNotNull(installedApplications, "getInstalledApplications(...)");
        ArrayList arrayList2 = new ArrayList();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Packages without a launch intent cannot be opened from a list, so they are left out
            // before their label and icon are loaded.
            if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                String string3 = packageManager.getApplicationLabel(applicationInfo).toString();
                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                Checks.checkExpressionNotNull(applicationIcon, "getApplicationIcon(...)");
                String str = applicationInfo.packageName;
                Checks.checkExpressionNotNull(str, "packageName");
                arrayList2.add(new AppModel(string3, str, applicationIcon));
            }
        }
        // The saved list is a collection, so its own size becomes the capacity and the default of
        // 10 is not used.
        int capacity = CollectionsKt.collectionSizeOrDefault(arrayList, 10);
        ArrayList savedPackages = new ArrayList(capacity);
        for (AppModel savedApp : (ArrayList<AppModel>) arrayList) {
            savedPackages.add(savedApp.packageName);
        }
        Set savedSet = Collections.emptySet();
        int size = savedPackages.size();
        // Zero saved packages keep the empty set, one uses a singleton and more get a hash set, so
        // each lookup below is constant time. Duplicate package names in the saved list collapse
        // to one entry.
        if (size != 0) {
            if (size != 1) {
                int setCapacity = MapsKt.mapCapacity(savedPackages.size());
                LinkedHashSet linkedHashSet = new LinkedHashSet(setCapacity);
                savedSet = linkedHashSet;
                CollectionsKt.toCollection(savedPackages, linkedHashSet);
            } else {
                savedSet = Collections.singleton(savedPackages.get(0));
                Checks.checkExpressionNotNull(savedSet, "singleton(...)");
            }
        }
        // Keep only the installed apps whose package is not saved yet
        ArrayList unsavedApps = new ArrayList();
        for (Object app : arrayList2) {
            // Example: with a and b saved and a and c launchable, only c is kept here.
            if (!savedSet.contains(((AppModel) app).packageName)) {
                unsavedApps.add(app);
            }
        }
        return CollectionsKt.sortedWith(unsavedApps, new AppComparator(3));
    }
}
