/*
 * Adapts a list of AppModel items into icon-only shortcut cells for a RecyclerView.
 * onCreateViewHolder inflates the item layout, requires its icon view and builds a ShortcutBinding
 * around it and the RelativeLayout root, which a ShortcutHolder keeps. onBindViewHolder shows the
 * app icon and attaches a MultiClickListener to the binding's click area.
 */
package app.notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.callbacks.MultiClickListener;
import app.actions.ActionHandler;
import app.model.AppModel;
import app.shortcut.ShortcutBinding;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class ShortcutAdapter extends ListAdapter {
   public ActionHandler clickHandler;

   public ShortcutAdapter(DiffUtil.ItemCallback diffCallback) {
      super(diffCallback);
   }

   // Number of items in the current list.
   @Override
   public final int getItemCount() {
      return this.getCurrentList().size();
   }

   // Binds an item to its holder.
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ShortcutHolder shortcutHolder = (ShortcutHolder)holder;
      AppModel app = (AppModel)this.getCurrentList().get(position);
      ShortcutBinding binding = shortcutHolder.binding;
      binding.icon.setImageDrawable(app.icon);
      // A new listener is built on every bind, tied to this adapter and the holder being bound
      // now.
      MultiClickListener listener = new MultiClickListener(this, shortcutHolder, 1);
      binding.clickArea.setOnClickListener(listener);
   }

   // Inflates the item layout and creates its holder.
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(2131492929, parent, false);
      ShapeableImageView icon = viewutil.ViewFinder.findChildViewById(view, 2131296543);
      // If the icon view is missing, creating the holder fails with an exception that names its
      // resource ID.
      if (icon == null) {
         String resourceName = view.getResources().getResourceName(2131296543);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The inflated root must be a RelativeLayout. It is passed both as the binding root and
         // as another view argument.
         RelativeLayout root = (RelativeLayout)view;
         return new ShortcutHolder(new ShortcutBinding(root, icon, root, 5));
      }
   }
}
