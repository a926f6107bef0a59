/*
 * Plain holder of the saved-shortcut screen's views; the fields are mutable and null until set, so
 * reading them before they are filled gives null.
 */
package holders;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of the saved-shortcuts screen, filled in by ActionableAppListActivity.onCreate. */
public final class ActionableAppListBinding {
    public FrameLayout adFrameLayout;
    /** Add button shown while shortcuts exist. */
    public FloatingActionButton primaryButton;
    /** Add button inside the empty view. */
    public FloatingActionButton secondaryButton;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView infoText;
    public LinearLayout emptyLayout;
}
