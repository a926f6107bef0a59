package app.notes;

import app.model.AppModel;
import app.model.GestureItem;
import app.model.NotesModel;

/**
 * kind picks the item type: 0 and 1 compare AppModel, 2 GestureItem, and any other value
 * NotesModel. A list of another type fails with ClassCastException.
 */
public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
   public final int kind;

   public ItemDiffCallback(int var1) {
      super();
      this.kind = var1;
   }

   // Whether both items hold the same contents.
   @Override
   public final boolean areContentsTheSame(Object var1, Object var2) {
      switch(this.kind) {
      case 0:
         return ((AppModel)var1).equals((AppModel)var2);
      case 1:
         return ((AppModel)var1).equals((AppModel)var2);
      case 2:
         return ((GestureItem)var1).equals((GestureItem)var2);
      default:
         return ((NotesModel)var1).equals((NotesModel)var2);
      }
   }

   // Whether both items stand for the same entry.
   @Override
   public final boolean areItemsTheSame(Object var1, Object var2) {
      // Identity keys are the package name for apps, the name for gestures and the id for notes.
      switch(this.kind) {
      case 0:
         return kotlin.jvm.internal.Intrinsics.areEqual(((AppModel)var1).packageName, ((AppModel)var2).packageName);
      case 1:
         return kotlin.jvm.internal.Intrinsics.areEqual(((AppModel)var1).packageName, ((AppModel)var2).packageName);
      case 2:
         return ((GestureItem)var1).name.equals(((GestureItem)var2).name);
      default:
         return ((NotesModel)var1).id.equals(((NotesModel)var2).id);
      }
   }
}
