/*
 * Compares list items for DiffUtil, and kind picks the item type: 0 and 1 mean AppModel, 2 means
 * GestureItem, and any other value means NotesModel. Two items are the same entry when a key
 * matches: package name, gesture name or note id. Their contents match when the model's equals
 * says so.
 */
package app.notes;

import app.model.AppModel;
import app.model.GestureItem;
import app.model.NotesModel;

public final class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
   public final int kind;

   public ItemDiffCallback(int kind) {
      super();
      this.kind = kind;
   }

   // Whether both items hold the same contents.
   @Override
   public final boolean areContentsTheSame(Object oldItem, Object newItem) {
      switch(this.kind) {
      case 0:
         // The old item is cast to the type chosen by kind, so a list holding another type throws
         // ClassCastException.
         return ((AppModel) oldItem).equals(newItem);
      case 1:
         return ((AppModel) oldItem).equals(newItem);
      case 2:
         return ((GestureItem) oldItem).equals(newItem);
      default:
         return ((NotesModel) oldItem).equals(newItem);
      }
   }

   // Whether both items stand for the same entry.
   @Override
   public final boolean areItemsTheSame(Object oldItem, Object newItem) {
      switch(this.kind) {
      case 0:
         // Kotlin's Intrinsics.areEqual treats two null package names as equal. The gesture-name
         // and note-id checks below call equals on the old key, so a null old key throws.
         return kotlin.jvm.internal.Intrinsics.areEqual(((AppModel) oldItem).packageName, ((AppModel) newItem).packageName);
      case 1:
         return kotlin.jvm.internal.Intrinsics.areEqual(((AppModel) oldItem).packageName, ((AppModel) newItem).packageName);
      case 2:
         return ((GestureItem) oldItem).name.equals(((GestureItem) newItem).name);
      default:
         return ((NotesModel) oldItem).id.equals(((NotesModel) newItem).id);
      }
   }
}
