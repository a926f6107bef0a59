package app.callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import app.checks.Checks;
import app.collections.CollectionUtils;
import app.continuation.Resumable;
import app.functions.BinaryFunction;
import app.lambdas.SuspendBlock;
import app.model.AppModel;
import app.pending.AdCounters;
import app.scope.TaskScope;
import app.sorting.AppComparator;
import app.unit.VoidResult;

import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity;

import java.util.ArrayList;
import java.util.List;

/** Loads all launchable installed apps, sorted. */
public final class GestureAppListLoader extends SuspendBlock implements BinaryFunction {
    public final GestureAppListActivity activity;

    public GestureAppListLoader(GestureAppListActivity gestureAppListActivity, Resumable continuation) {
        super(continuation);
        this.activity = gestureAppListActivity;
    }

    /**
     * Each call runs a new loader bound to the same activity, so separate runs never share state.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GestureAppListLoader) create((TaskScope) scope, (Resumable) continuation)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Resumable create(Object value, Resumable continuation) {
        return new GestureAppListLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdCounters.throwOnFailure(result);
        int state = GestureAppListActivity.DEFAULT_STATE;
        // Unlike AppListLoader, this does not check the database, so already-saved apps are
        // included.
        PackageManager packageManager = this.activity.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(128);
        Checks.checkExpressionNotNull(installedApplications, "getInstalledApplications(...)");
        ArrayList arrayList = new ArrayList();
        for (ApplicationInfo applicationInfo : installedApplications) {
            // Only apps that have a launch intent are kept; packages that cannot be opened from
            // the launcher are skipped.
            if (packageManager.getLaunchIntentForPackage(applicationInfo.packageName) != null) {
                String string = packageManager.getApplicationLabel(applicationInfo).toString();
                Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo);
                Checks.checkExpressionNotNull(applicationIcon, "getApplicationIcon(...)");
                String str = applicationInfo.packageName;
                Checks.checkExpressionNotNull(str, "packageName");
                arrayList.add(new AppModel(string, str, applicationIcon));
            }
        }
        // This uses comparator mode 4, not the mode 3 used by AppListLoader, so the two lists may
        // be ordered differently.
        return CollectionUtils.sortedWith(arrayList, new AppComparator(4));
    }
}
