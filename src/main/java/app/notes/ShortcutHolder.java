/*
 * Holds the ShortcutBinding for one shortcut cell and passes its root view to RecyclerView as the
 * item view.
 */
package app.notes;

import app.shortcut.ShortcutBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutHolder extends RecyclerView.ViewHolder {
   public final ShortcutBinding binding;

   public ShortcutHolder(ShortcutBinding binding) {
      super(binding.root);
      this.binding = binding;
   }
}
