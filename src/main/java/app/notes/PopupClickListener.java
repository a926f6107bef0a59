package app.notes;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.model.NotesModel;

public final class PopupClickListener implements View.OnClickListener {
   public final NotesAdapter host;
   public final NoteViewHolder holder;
   public final NotesModel item;

   public PopupClickListener(NotesAdapter host, NoteViewHolder holder, NotesModel item) {
      this.host = host;
      this.holder = holder;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      PopupMenu popup = new PopupMenu(this.host.context, this.holder.binding.moreButton);
      popup.inflate(2131623938);
      // A fresh NoteTask on each click captures this row's holder and item, so menu actions apply
      // to the item bound when tapped.
      popup.setOnMenuItemClickListener(new NoteTask(this.host, this.holder, this.item, 0));
      // Shows the popup unless it is already showing.
      // Without an anchor the popup cannot show, so this throws instead of silently doing
      // nothing.
      popup.show();
   }
}
