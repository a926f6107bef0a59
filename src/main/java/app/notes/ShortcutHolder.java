package app.notes;

import android.widget.RelativeLayout;

import app.shortcut.ShortcutBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutHolder extends RecyclerView.ViewHolder {
   public final ShortcutBinding binding;

   public ShortcutHolder(ShortcutBinding var1) {
      // The binding's root must be a RelativeLayout, or this cast throws.
      super((RelativeLayout)var1.root);
      this.binding = var1;
   }
}
