/*
 * Holds direct references to the views of an app-list screen, so callers reach each view as a
 * field instead of looking it up.
 */
package app.layout;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public final class AppListBinding {
   public final FrameLayout adContainer;
   public final TextView emptyText;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final Toolbar toolbar;

   public AppListBinding(RelativeLayout root, FrameLayout contentFrame, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar, TextView emptyText) {
      // The frame passed as contentFrame is exposed as adContainer.
      this.adContainer = contentFrame;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.toolbar = toolbar;
      this.emptyText = emptyText;
   }
}
