/*
 * Lists notes on a screen that uses the same ListScreenBinding and view checks as the gestures
 * list, but with its own ids for the two floating buttons and the RecyclerView. onCreate validates
 * the layout, sets up the toolbar as the action bar, creates an AppDatabaseHelper and wires the
 * click and back handlers. On every resume, a NotesLoader coroutine is launched in the activity's
 * lifecycle scope. updateEmptyState switches between the empty layout and the store button
 * according to the item count it is given.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import viewutil.ViewFinder;

import app.callbacks.BackCallbackHolder;
import app.callbacks.NotesListClickListener;
import app.callbacks.NotesLoader;
import app.callbacks.NotificationBaseActivity;

import app.notes.NotesAdapter;

import app.db.AppDatabaseHelper;

import app.layout.ListScreenBinding;

import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.checks.Checks;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class NotesListActivity extends NotificationBaseActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * The binding is assigned once in onCreate, after every required view is found, and is null
     * until then.
     */
    public ListScreenBinding binding;
    public NotesAdapter notesAdapter;
    /**
     * The helper is created in onCreate, so it exists before the first onResume, which always
     * follows onCreate.
     */
    public AppDatabaseHelper databaseHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and not attached, and setContentView attaches it
        // below.
        View view = getLayoutInflater().inflate(2131492902, null, false);
        // Each required child view is looked up in turn; missingId is the one reported if absent.
        int missingId = 2131296330;
        // The lookups are nested, so the first missing view stops the chain. For example, if the
        // toolbar is absent, missingId holds its id and the throw at the end names it.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296330) != null) {
            missingId = 2131296336;
            FrameLayout adContainer = (FrameLayout) ViewFinder.findChildViewById(view, 2131296336);
            if (adContainer != null) {
                missingId = 2131296381;
                FloatingActionButton storeButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296381);
                if (storeButton != null) {
                    missingId = 2131296382;
                    FloatingActionButton emptyButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296382);
                    if (emptyButton != null) {
                        missingId = 2131296516;
                        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296516) != null) {
                            missingId = 2131296567;
                            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296567) != null) {
                                missingId = 2131296713;
                                RecyclerView listView = (RecyclerView) ViewFinder.findChildViewById(view, 2131296713);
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
                                                    appBar.setDisplayShowTitleEnabled(false);
                                                    appBar.setDisplayUseLogoEnabled(false);
                                                }
                                                ListScreenBinding listScreenBinding2 = this.binding;
                                                if (listScreenBinding2 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                // NotesListClickListener codes 0, 1 and 2 tell the
                                                // navigation icon and the two floating buttons
                                                // apart.
                                                listScreenBinding2.toolbar.setNavigationOnClickListener(new NotesListClickListener(this, 0));
                                                this.databaseHelper = new AppDatabaseHelper(this);
                                                ListScreenBinding listScreenBinding3 = this.binding;
                                                if (listScreenBinding3 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                listScreenBinding3.storeActionButton.setOnClickListener(new NotesListClickListener(this, 1));
                                                ListScreenBinding listScreenBinding4 = this.binding;
                                                if (listScreenBinding4 == null) {
                                                    Checks.throwUninitialized("binding");
                                                    throw null;
                                                }
                                                listScreenBinding4.emptyActionButton.setOnClickListener(new NotesListClickListener(this, 2));
                                                // The callback is tied to this activity's lifecycle,
                                                // so the dispatcher removes it on destroy. The 7 is
                                                // passed to BackCallbackHolder.
                                                getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 7));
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
        // This line is reached only when a lookup failed. The id is turned into its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new loader job starts on every resume, so coming back to the screen loads the notes
        // again. lifecycleScope cancels any running job when the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NotesLoader(this, null));
    }

    /**
     * A size above zero hides the empty layout (8 is GONE) and shows the store button (0 is
     * VISIBLE), and any other size does the reverse. For example, size 0 shows the empty layout
     * and hides the button.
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
