/*
 * Holds the GestureBinding for one gesture card and passes its root view to RecyclerView as the
 * item view.
 */
package app.notes;

import app.gesture.GestureBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureHolder extends RecyclerView.ViewHolder {
   public final GestureBinding binding;

   public GestureHolder(GestureBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
