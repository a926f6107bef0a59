/*
 * Collects the Robolectric steps that the screen tests share: faking installed apps in the shadow
 * package manager, pumping the main looper until an asynchronous list settles, laying out a
 * RecyclerView to reach a row, building and saving gestures in the app's files directory, and
 * replaying touch strokes. Every helper is static and works on the single application from
 * RuntimeEnvironment. Packages installed, gestures saved and preferences written by one call are
 * therefore visible to every later call in the same test. Coordinates are flat x,y pairs
 * throughout, so gesture() and stroke() take arguments of the same shape.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import app.model.AppModel;

/** Shared steps of the shortcut and gesture screen tests. */
final class ListsTesting {
    /**
     * Private, so the holder of these helpers is never instantiated.
     */
    private ListsTesting() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Installs a package with a label and icon; with launcher, it also gets a MAIN/LAUNCHER activity. */
    static void install(String pkg, String label, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // The shadow registers the package without any APK, and the icon gives the package a
        // drawable to load.
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        pm.installPackage(info);
        pm.setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
        // Only launcher packages get an activity matching ACTION_MAIN with CATEGORY_LAUNCHER,
        // named pkg + ".Main". For example, com.example.maps gets com.example.maps.Main, which is
        // the class the lock screen tests expect to be started.
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }
    }

    /** Runs the main looper (and lets the IO loaders finish) until done holds. */
    static void await(BooleanSupplier done) {
        // Runs up to 300 rounds of 20 ms of looper time plus a 10 ms real sleep. That is at most 6
        // s of simulated time and about 3 s of wall time before the test fails. The real sleep
        // gives background threads time to post their results to the main looper, which idleFor
        // alone would not wait for.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after each pump, so one that is already met returns after
            // the first round.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Lays the list out and returns the holder shown at position. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Exact 1080 x 4000 specs give the list a fixed, tall viewport so several rows get bound.
        // The holder comes back null when that position has not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Package names of the listed apps, leaving out this app itself. */
    static List<String> packages(List<?> apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps) {
            // Every entry must be an AppModel; anything else throws ClassCastException.
            String pkg = ((AppModel) app).packageName;
            // The app's own package is dropped, so assertions see only the packages the test
            // installed.
            if (!pkg.equals(context().getPackageName())) {
                names.add(pkg);
            }
        }
        return names;
    }

    /**
     * Returns the first position whose package matches, so with a duplicate package the earlier
     * row wins; an absent package fails the test.
     */
    static int indexOf(List<?> apps, String pkg) {
        for (int i = 0; i < apps.size(); i++) {
            if (((AppModel) apps.get(i)).packageName.equals(pkg)) {
                return i;
            }
        }
        throw new AssertionError(pkg + " not listed");
    }

    /** Taps the toolbar's navigation (up) arrow. */
    static void clickUp(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The up button is found by identity: it is the ImageButton whose drawable is the very
            // object the toolbar returns as its navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        fail("no navigation button");
    }

    /** A one-stroke gesture through the given x,y points. */
    static Gesture gesture(float... xy) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        // Consecutive pairs become points. Because i steps by 2, the timestamps run 0, 20, 40 ms.
        // An odd count of numbers throws on the last x.
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new GesturePoint(xy[i], xy[i + 1], i * 10L));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    static GestureLibrary library() {
        // Loads from the file "gestures" in the app's files directory on every call, so a new
        // library object sees what store saved earlier.
        GestureLibrary library = GestureLibraries.fromFile(new File(context().getFilesDir(), "gestures"));
        library.load();
        return library;
    }

    /**
     * Adds the gesture under name and saves at once, so it is on disk before any screen is opened.
     */
    static void store(String name, Gesture gesture) {
        GestureLibrary library = library();
        library.addGesture(name, gesture);
        library.save();
    }

    /** Touches through x,y: down, moves 20 ms apart, up. */
    static void stroke(View view, float... xy) {
        // All events share one down time t, and event times step by 20 ms per point. For three
        // points (n = 6) this gives a down at t, moves at t+20 and t+40, and the up at t+60 on the
        // last point. Action 0 is ACTION_DOWN.
        long t = SystemClock.uptimeMillis();
        int n = xy.length;
        for (int i = 0; i < n; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 10, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    static int childCount(View container) {
        // Throws ClassCastException when container is not a ViewGroup.
        return ((ViewGroup) container).getChildCount();
    }
}
