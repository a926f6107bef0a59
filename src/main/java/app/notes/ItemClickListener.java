package app.notes;

import android.view.View;

import app.listener.AppClickListener;

/**
 * Kinds 0 and 1 behave the same. The listener gets the clicked view and the holder's position,
 * read at click time.
 */
public final class ItemClickListener implements View.OnClickListener {
   public final int kind;
   public final AppListAdapter adapter;
   public final CardHolder holder;

   public ItemClickListener(AppListAdapter var1, CardHolder var2, int var3) {
      this.kind = var3;
      this.adapter = var1;
      this.holder = var2;
   }

   @Override
   public final void onClick(View var1) {
      switch(this.kind) {
      case 0:
         AppClickListener var3 = this.adapter.listener;
         var3.onItemClick(var1, this.holder.getBindingAdapterPosition());
         break;
      default:
         AppClickListener var2 = this.adapter.listener;
         var2.onItemClick(var1, this.holder.getBindingAdapterPosition());
      }

   }
}
