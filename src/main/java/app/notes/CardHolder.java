/*
 * Holds the ActivityMainBinding for one app card and passes its MaterialCardView root to
 * RecyclerView as the item view.
 */
package app.notes;

import com.google.android.material.card.MaterialCardView;

import app.layout.ActivityMainBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
   public final ActivityMainBinding binding;

   public CardHolder(ActivityMainBinding binding) {
      super((MaterialCardView)binding.root);
      this.binding = binding;
   }
}
