package app.notes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.model.NotesModel;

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
      PopupMenu var4 = new PopupMenu(var2.context, (ImageView)this.holder.binding.moreButton);
      var4.inflate(2131623938);
      NoteViewHolder var5 = this.holder;
      NotesModel var3 = this.item;
      // A fresh NoteTask on each click captures this row's holder and item, so menu actions apply
      // to the item bound when tapped.
      var4.setOnMenuItemClickListener(new NoteTask(var2, var5, var3, 0));
      // Shows the popup unless it is already showing.
      // Without an anchor the popup cannot show, so this throws instead of silently doing
      // nothing.
      var4.show();
   }
}
