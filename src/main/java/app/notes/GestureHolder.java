package app.notes;

import com.google.android.material.card.MaterialCardView;

import app.gesture.GestureBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class GestureHolder extends RecyclerView.ViewHolder {
   public final GestureBinding binding;

   public GestureHolder(GestureBinding var1) {
      // The binding's root must be a MaterialCardView, or this cast throws.
      super((MaterialCardView)var1.root);
      this.binding = var1;
   }
}
