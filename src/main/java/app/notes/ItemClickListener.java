package app.notes;

import android.view.View;

/**
 * Kinds 0 and 1 behave the same. The listener gets the clicked view and the holder's position,
 * read at click time.
 */
public final class ItemClickListener implements View.OnClickListener {
   public final int kind;
   public final AppListAdapter adapter;
   public final CardHolder holder;

   public ItemClickListener(AppListAdapter adapter, CardHolder holder, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         this.adapter.listener.onItemClick(view, this.holder.getBindingAdapterPosition());
         break;
      default:
         this.adapter.listener.onItemClick(view, this.holder.getBindingAdapterPosition());
      }

   }
}
