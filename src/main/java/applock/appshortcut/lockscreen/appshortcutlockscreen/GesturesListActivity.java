/*
 * Lists saved gestures as thumbnail items read from a gesture file in the app's internal storage.
 * onCreate inflates the layout and checks every required child view. It then builds a
 * ListScreenBinding, makes its toolbar the action bar and attaches an AppListAdapter to a vertical
 * RecyclerView. reloadGestures reads the library, turns each stored gesture into an item with a
 * bitmap, submits the list and toggles the empty state to match the count. It runs once in
 * onCreate and again on every resume after the adapter exists. The binding, adapter and library
 * fields are checked before each use, and Checks.throwUninitialized names a field that is unset.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import app.actions.ActionHandler;

import viewutil.ViewFinder;

import app.callbacks.BackCallbackHolder;
import app.callbacks.GesturesClickListener;
import app.callbacks.NotificationBaseActivity;

import app.notes.AppListAdapter;
import app.notes.ItemDiffCallback;

import app.layout.ListScreenBinding;

import app.model.GestureItem;

import androidx.appcompat.app.ActionBar;

import app.checks.Checks;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class GesturesListActivity extends NotificationBaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * The binding is assigned once in onCreate, after every required view is found, and is null
     * until then.
     */
    public ListScreenBinding binding;
    /**
     * The library is replaced on every reload, so it reflects the gesture file as it was last
     * read.
     */
    public GestureLibrary gestureLibrary;

    /**
     * The adapter is set in onCreate, and onResume uses a non-null value here as the sign that
     * setup has finished.
     */
    public AppListAdapter gestureAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached, and setContentView attaches it
        // below.
        View view = getLayoutInflater().inflate(2131492899, null, false);
        // Each required child view is looked up in turn; missingId is the one reported if absent.
        int missingId = 2131296330;
        // The lookups are nested, so the first missing view stops the chain. For example, if the
        // RecyclerView is absent, missingId holds its id and the throw at the end names it. The
        // relative layouts and the text view are only checked for presence and are not kept in the
        // binding.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296330) != null) {
            missingId = 2131296336;
            FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131296336);
            if (adContainer != null) {
                missingId = 2131296379;
                FloatingActionButton storeButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296379);
                if (storeButton != null) {
                    missingId = 2131296380;
                    FloatingActionButton emptyButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296380);
                    if (emptyButton != null) {
                        missingId = 2131296516;
                        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296516) != null) {
                            missingId = 2131296567;
                            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296567) != null) {
                                missingId = 2131296712;
                                RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131296712);
                                if (listView != null) {
                                    missingId = 2131296813;
                                    Toolbar toolbarView = (Toolbar) ViewFinder.findChildViewById(view, 2131296813);
                                    if (toolbarView != null) {
                                        missingId = 2131296814;
                                        if ((AppCompatTextView) ViewFinder.findChildViewById(view, 2131296814) != null) {
                                            missingId = 2131296837;
                                            LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131296837);
                                            if (emptyLayout != null) {
                                                // The cast requires the layout's root to be a
                                                // RelativeLayout. Any other root throws
                                                // ClassCastException.
                                                RelativeLayout rootLayout = (RelativeLayout) view;
                                                this.binding = new ListScreenBinding(rootLayout, adContainer, storeButton,
                                                        emptyButton, listView, toolbarView, emptyLayout);
                                                setContentView(rootLayout);
                                                ListScreenBinding listScreenBinding = this.binding;
                                                // Every read of the field is checked again.
                                                // throwUninitialized reports the field by name, and
                                                // the throw null after it runs only if that call
                                                // returns.
                                                if (listScreenBinding == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // The toolbar has to become the action bar before
                                                // getSupportActionBar can return it. The null check
                                                // skips the display settings if no action bar
                                                // results.
                                                setSupportActionBar(listScreenBinding.toolbar);
                                                ActionBar appBar = getSupportActionBar();
                                                if (appBar != null) {
                                                    appBar.setDisplayHomeAsUpEnabled(true);
                                                    // The title text is hidden while the up arrow is
                                                    // shown and the logo is kept off.
                                                    appBar.setDisplayShowTitleEnabled(false);
                                                    appBar.setDisplayUseLogoEnabled(false);
                                                }
                                                ListScreenBinding listScreenBinding2 = this.binding;
                                                if (listScreenBinding2 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // A click on the navigation icon goes to
                                                // GesturesClickListener with code 0. Codes 1 and 2
                                                // are used for the two floating buttons below.
                                                listScreenBinding2.toolbar.setNavigationOnClickListener(new GesturesClickListener(this, 0));
                                                // ActionHandler with code 11 is the item listener
                                                // stored on the adapter.
                                                ActionHandler appListener = new ActionHandler(this, 11);
                                                ItemDiffCallback itemDiffCallback = new ItemDiffCallback(2);
                                                // The diff callback is passed to the adapter's
                                                // constructor, and context and listener are set
                                                // directly on its fields.
                                                AppListAdapter appListAdapter = new AppListAdapter(itemDiffCallback);
                                                appListAdapter.context = this;
                                                appListAdapter.listener = appListener;
                                                this.gestureAdapter = appListAdapter;
                                                ListScreenBinding listScreenBinding3 = this.binding;
                                                if (listScreenBinding3 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // The list is laid out vertically and is not
                                                // reversed.
                                                listScreenBinding3.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                ListScreenBinding listScreenBinding4 = this.binding;
                                                if (listScreenBinding4 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                RecyclerView recyclerView = listScreenBinding4.recyclerView;
                                                AppListAdapter appListAdapter2 = this.gestureAdapter;
                                                if (appListAdapter2 == null) {
                                                    Checks.throwUninitialized("gestureAdapter");
                                                    throw null;
                                                }
                                                recyclerView.setAdapter(appListAdapter2);
                                                // The first load runs after the adapter is attached
                                                // and the binding is set, because reloadGestures
                                                // needs both the adapter and the binding to submit
                                                // items and toggle the views.
                                                reloadGestures();
                                                ListScreenBinding listScreenBinding5 = this.binding;
                                                if (listScreenBinding5 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                listScreenBinding5.storeActionButton.setOnClickListener(new GesturesClickListener(this, 1));
                                                ListScreenBinding listScreenBinding6 = this.binding;
                                                if (listScreenBinding6 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                listScreenBinding6.emptyActionButton.setOnClickListener(new GesturesClickListener(this, 2));
                                                // The callback is registered with this activity as
                                                // its lifecycle owner, so the dispatcher removes it
                                                // when the activity is destroyed. The 5 is passed to
                                                // BackCallbackHolder.
                                                getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 5));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup failed, and the message carries the full
        // resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check skips the reload until onCreate has set the adapter. Without it,
        // reloadGestures would throw at its adapter check.
        if (this.gestureAdapter != null) {
            reloadGestures();
        }
    }

    public final void reloadGestures() {
        // Gestures are kept in a file named "gestures" in the app's internal files directory.
        File file = new File(getFilesDir(), "gestures");
        this.gestureLibrary = GestureLibraries.fromFile(file);
        if (!file.exists()) {
            this.gestureLibrary = GestureLibraries.fromFile(file);
        }
        GestureLibrary gestureLibrary = this.gestureLibrary;
        if (gestureLibrary == null) {
            Checks.throwUninitialized("gestureLibrary");
            throw null;
        }
        // A failed load is only logged. The list is still built from whatever entries the library
        // holds, which may be none, and an empty list leads to the empty state.
        if (!gestureLibrary.load()) {
            Log.e("GesturesListActivity", "Gesture library could not be loaded");
        }
        ArrayList arrayList = new ArrayList();
        GestureLibrary gestureLibrary2 = this.gestureLibrary;
        if (gestureLibrary2 == null) {
            Checks.throwUninitialized("gestureLibrary");
            throw null;
        }
        // A name can map to several gestures, and each one becomes its own item. For example, a
        // name with two stored gestures gives two items that carry the same label.
        for (String str : gestureLibrary2.getGestureEntries()) {
            GestureLibrary gestureLibrary3 = this.gestureLibrary;
            if (gestureLibrary3 == null) {
                Checks.throwUninitialized("gestureLibrary");
                throw null;
            }
            ArrayList<Gesture> gestures = gestureLibrary3.getGestures(str);
            // getGestures can return null for a name, and such a name adds nothing to the list.
            if (gestures != null) {
                Iterator<Gesture> it = gestures.iterator();
                while (it.hasNext()) {
                    // Each thumbnail is 100 by 100 pixels with a 10-pixel inset, drawn in color
                    // -1, which as an ARGB int is opaque white.
                    Bitmap bitmap = it.next().toBitmap(100, 100, 10, -1);
                    Checks.checkNotNull(str);
                    Checks.checkNotNull(bitmap);
                    arrayList.add(new GestureItem(str, bitmap));
                }
            }
        }
        AppListAdapter appListAdapter = this.gestureAdapter;
        // The new list is submitted first, and then the empty state is set from the same count.
        if (appListAdapter != null) {
            appListAdapter.submitList(arrayList);
            updateEmptyState(arrayList.size());
        } else {
            Checks.throwUninitialized("gestureAdapter");
            throw null;
        }
    }


    /**
     * A size above zero hides the empty view (8 is GONE) and shows the store button (0 is
     * VISIBLE), and any other size does the reverse. For example, size 3 hides the empty layout,
     * while size 0 shows it and hides the button.
     */
    public final void updateEmptyState(int size) {
        if (size > 0) {
            ListScreenBinding listScreenBinding = this.binding;
            if (listScreenBinding == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            listScreenBinding.emptyStateView.setVisibility(8);
            ListScreenBinding listScreenBinding2 = this.binding;
            if (listScreenBinding2 != null) {
                listScreenBinding2.storeActionButton.setVisibility(0);
                return;
            } else {
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
        ListScreenBinding listScreenBinding3 = this.binding;
        if (listScreenBinding3 == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }
        listScreenBinding3.emptyStateView.setVisibility(0);
        ListScreenBinding listScreenBinding4 = this.binding;
        if (listScreenBinding4 != null) {
            listScreenBinding4.storeActionButton.setVisibility(8);
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }
}
