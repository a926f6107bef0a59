package app.notes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.model.NotesModel;
import j.h;
import k.l_2;
import k.v_2;

public final class PopupClickListener implements View.OnClickListener {
   public final NotesAdapter host;
   public final NoteViewHolder holder;
   public final NotesModel item;

   public PopupClickListener(NotesAdapter var1, NoteViewHolder var2, NotesModel var3) {
      this.host = var1;
      this.holder = var2;
      this.item = var3;
   }

   @Override
   public final void onClick(View var1) {
      NotesAdapter var2 = this.host;
      I0.i_2 var4 = new I0.i_2(var2.context, (ImageView)this.holder.binding.menuButton);
      (new h((Context)var2.context)).inflate(2131623938, (l_2)var4.d);
      NoteViewHolder var5 = this.holder;
      NotesModel var3 = this.item;
      // A fresh NoteTask on each click captures this row's holder and item, so menu actions apply
      // to the item bound when tapped.
      var4.g = new NoteTask(var2, var5, var3, 0);
      v_2 var6 = (v_2)var4.f;
      // Shows the popup unless it is already showing.
      if (!var6.b()) {
         // Without an anchor the popup cannot show, so this throws instead of silently doing
         // nothing.
         if (var6.e == null) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
         }

         var6.d(0, 0, false, false);
      }

   }
}
