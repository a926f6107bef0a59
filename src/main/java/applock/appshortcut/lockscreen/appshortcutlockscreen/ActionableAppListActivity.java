/*
 * Shows a screen that lists apps with an action attached, built from an inflated layout whose
 * required child views are found one by one and stored in a binding. onCreate fills the binding,
 * installs the toolbar as the action bar, wires the toolbar navigation, both floating buttons and
 * back handling, and creates the database helper. onResume then starts a coroutine that loads the
 * list through ActionableAppListLoaderKt. The static updateVisibility switches between the list
 * controls and the empty layout based on a count, and it reads the binding, so it may only run
 * after onCreate has stored it.
 */
package applock.appshortcut.lockscreen.appshortcutlockscreen;

import viewutil.ViewFinder;

import app.callbacks.ActionableAppListClickListener;
import app.callbacks.ActionableAppListLoaderKt;
import app.callbacks.BackCallbackHolder;
import app.callbacks.NotificationBaseActivity;

import app.notes.AppListAdapter;

import app.db.AppDatabaseHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import holders.ActionableAppListBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.appcompat.app.ActionBar;

import app.checks.Checks;

public final class ActionableAppListActivity extends NotificationBaseActivity {
    /**
     * Null until onCreate assigns it; every reader checks for null and goes through
     * Checks.throwUninitialized rather than touching a half-built screen.
     */
    public ActionableAppListBinding binding;
    /**
     * Not assigned anywhere in this class.
     */
    public AppListAdapter applicationAdapter;
    /**
     * Created in onCreate with this activity as its context, after the toolbar and primary button
     * listeners are set; null before that.
     */
    public AppDatabaseHelper databaseHelper;

    // Shows the buttons and the text when there are entries, otherwise the empty view.
    public static final void updateVisibility(ActionableAppListActivity actionableAppListActivity, int n) {
        // Any count of zero or below, negative values included, takes the else branch. Example: n
        // = 0 shows emptyLayout and hides primaryButton and infoText; n = 3 does the reverse.
        // secondaryButton is not touched in either branch.
        if (n > 0) {
            // The field is read fresh before each of the three views, and each read has its own
            // null check.
            final ActionableAppListBinding binding = actionableAppListActivity.binding;
            if (binding == null) {
                // throw null still throws if throwUninitialized returns, so a call
                // made before onCreate has set the binding stops here.
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((LinearLayout) binding.emptyLayout).setVisibility(8);
            final ActionableAppListBinding binding2 = actionableAppListActivity.binding;
            if (binding2 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((FloatingActionButton) binding2.primaryButton).setVisibility(0);
            final ActionableAppListBinding binding3 = actionableAppListActivity.binding;
            if (binding3 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding3.infoText).setVisibility(0);
        } else {
            // Touches the same three views as the first branch with the opposite values, so either
            // branch leaves all three in a known state.
            final ActionableAppListBinding binding4 = actionableAppListActivity.binding;
            if (binding4 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((LinearLayout) binding4.emptyLayout).setVisibility(0);
            final ActionableAppListBinding binding5 = actionableAppListActivity.binding;
            if (binding5 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((FloatingActionButton) binding5.primaryButton).setVisibility(8);
            final ActionableAppListBinding binding6 = actionableAppListActivity.binding;
            if (binding6 == null) {
                Checks.throwUninitialized("binding");
                throw null;
            }
            ((TextView) binding6.infoText).setVisibility(8);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and without attaching; it becomes the content view only after
        // every required child has been found.
        View view = getLayoutInflater().inflate(2131492893, null, false);
        // Each required view is looked up in turn; id keeps the one that failed.
        int id = 2131296330;
        // Presence-only check: this RelativeLayout, the later ones and the AppCompatTextView must
        // exist, but they are not stored in the binding.
        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296330) != null) {
            id = 2131296336;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, 2131296336);
            if (frameLayout != null) {
                id = 2131296377;
                FloatingActionButton primaryButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296377);
                if (primaryButton != null) {
                    id = 2131296378;
                    FloatingActionButton secondaryButton = (FloatingActionButton) ViewFinder.findChildViewById(view, 2131296378);
                    if (secondaryButton != null) {
                        id = 2131296516;
                        if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296516) != null) {
                            id = 2131296567;
                            if ((RelativeLayout) ViewFinder.findChildViewById(view, 2131296567) != null) {
                                id = 2131296709;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, 2131296709);
                                if (recyclerView != null) {
                                    id = 2131296813;
                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, 2131296813);
                                    if (toolbar != null) {
                                        id = 2131296814;
                                        if ((AppCompatTextView) ViewFinder.findChildViewById(view, 2131296814) != null) {
                                            id = 2131296834;
                                            TextView infoText = (TextView) ViewFinder.findChildViewById(view, 2131296834);
                                            if (infoText != null) {
                                                id = 2131296837;
                                                LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131296837);
                                                if (emptyLayout != null) {
                                                    // Reaching this point means every lookup returned a
                                                    // view; any null earlier falls out of the nesting to
                                                    // the throw at the end, with id still holding the
                                                    // view that was missing.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    // Only the views that later code uses are copied
                                                    // into the binding, field by field.
                                                    ActionableAppListBinding newBinding = new ActionableAppListBinding();
                                                    newBinding.adFrameLayout = frameLayout;
                                                    newBinding.primaryButton = primaryButton;
                                                    newBinding.secondaryButton = secondaryButton;
                                                    newBinding.recyclerView = recyclerView;
                                                    newBinding.toolbar = toolbar;
                                                    newBinding.infoText = infoText;
                                                    newBinding.emptyLayout = emptyLayout;
                                                    this.binding = newBinding;
                                                    // The inflated root becomes the content before the
                                                    // toolbar is installed as the action bar.
                                                    this.setContentView(root);

                                                    ActionableAppListBinding binding2 = this.binding;
                                                    if (binding2 == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }
                                                    this.setSupportActionBar((Toolbar) binding2.toolbar);

                                                    ActionBar actionBar = this.getSupportActionBar();
                                                    // getSupportActionBar can return null, so the
                                                    // options are applied only when a bar exists: the up
                                                    // arrow is turned on and the title and logo are
                                                    // turned off.
                                                    if (actionBar != null) {
                                                        actionBar.setDisplayHomeAsUpEnabled(true);
                                                        actionBar.setDisplayShowTitleEnabled(false);
                                                        actionBar.setDisplayUseLogoEnabled(false);
                                                    }

                                                    ActionableAppListBinding binding3 = this.binding;
                                                    if (binding3 == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }

                                                    ((Toolbar) binding3.toolbar).setNavigationOnClickListener((new ActionableAppListClickListener(this, 0)));
                                                    // Assigned after the navigation and primary button
                                                    // listeners exist but before onCreate returns, so it
                                                    // is already set when any click is dispatched.
                                                    this.databaseHelper = new AppDatabaseHelper(this);

                                                    ActionableAppListBinding binding4 = this.binding;
                                                    if (binding4 == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }

                                                    ((FloatingActionButton) binding4.primaryButton).setOnClickListener((new ActionableAppListClickListener(this, 1)));
                                                    ActionableAppListBinding binding5 = this.binding;
                                                    if (binding5 == null) {
                                                        Checks.throwUninitialized("binding");
                                                        throw null;
                                                    }

                                                    ((FloatingActionButton) binding5.secondaryButton).setOnClickListener((new ActionableAppListClickListener(this, 2)));

                                                    // Registered with this activity as lifecycle owner,
                                                    // so the dispatcher drops the callback when the
                                                    // activity is destroyed.
                                                    this.getOnBackPressedDispatcher().addCallback(this, new BackCallbackHolder(this, 0));
                                                    // The early return marks success; falling through to
                                                    // the code below means a required view was missing.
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
        }
        // getResourceName turns the numeric id of the failed lookup into its resource name for the
        // message. Example: if the RecyclerView lookup returned null, id had been set to that
        // view's id just before, so the message names the RecyclerView.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Launched in the lifecycle scope on every resume, so the list is loaded again each time
        // the activity comes back to the foreground, and the coroutine is cancelled when that
        // lifecycle is destroyed. The scope argument is ignored; the loader gets this activity and
        // the continuation.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ActionableAppListLoaderKt.loadActionableAppList(this, continuation));
    }
}
