/*
 * Holds references to a list screen's views (toolbar, list and two floating action buttons) for
 * callers to use as fields; the constructor only assigns them.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ListScreenBinding {
   public final LinearLayout emptyStateView;
   public final FrameLayout rootFrame;
   public final RecyclerView recyclerView;
   public final Toolbar toolbar;
   public final FloatingActionButton storeActionButton;
   public final FloatingActionButton emptyActionButton;

   public ListScreenBinding(RelativeLayout root, FrameLayout rootFrame, FloatingActionButton primaryFab, FloatingActionButton secondaryFab, RecyclerView recyclerView, Toolbar toolbar, LinearLayout bottomBar) {
      this.rootFrame = rootFrame;
      // Argument order decides the field: the first button becomes storeActionButton, the second
      // emptyActionButton.
      this.storeActionButton = primaryFab;
      this.emptyActionButton = secondaryFab;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      // The LinearLayout passed as bottomBar is exposed as emptyStateView.
      this.emptyStateView = bottomBar;
   }
}
