package app.notes;

import com.google.android.material.card.MaterialCardView;

import app.layout.ActivityMainBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
   public final ActivityMainBinding binding;

   public CardHolder(ActivityMainBinding var1) {
      // The binding's root must be a MaterialCardView, or this cast throws.
      super((MaterialCardView)var1.root);
      this.binding = var1;
   }
}
