package app.notes;

import com.google.android.material.card.MaterialCardView;

import app.gesture.GestureBinding;

import n0.h0_2;

public final class GestureHolder extends h0_2 {
   public final GestureBinding binding;

   public GestureHolder(GestureBinding var1) {
      // The binding's root must be a MaterialCardView, or this cast throws.
      super((MaterialCardView)var1.root);
      this.binding = var1;
   }
}
