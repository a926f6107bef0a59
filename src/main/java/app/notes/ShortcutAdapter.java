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

   public ShortcutAdapter(DiffUtil.ItemCallback var1) {
      super(var1);
   }

   // Number of items in the current list.
   @Override
   public final int getItemCount() {
      return this.getCurrentList().size();
   }

   // Binds an item to its holder.
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder var1, int var2) {
      ShortcutHolder var4 = (ShortcutHolder)var1;
      AppModel var5 = (AppModel)this.getCurrentList().get(var2);
      ShortcutBinding var3 = var4.binding;
      ((ShapeableImageView)var3.icon).setImageDrawable(var5.icon);
      MultiClickListener var6 = new MultiClickListener(this, var4, 1);
      ((RelativeLayout)var3.clickArea).setOnClickListener(var6);
   }

   // Inflates the item layout and creates its holder.
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup var1, int viewType) {
      // attachToRoot is false: the parent only supplies layout params, and the view is not added
      // to it here.
      View var2 = LayoutInflater.from(var1.getContext()).inflate(2131492929, var1, false);
      ShapeableImageView var5 = (ShapeableImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296543);
      // A missing icon view fails when the holder is created, naming its resource ID, not later at
      // bind.
      if (var5 == null) {
         String var3 = var2.getResources().getResourceName(2131296543);
         throw new NullPointerException("Missing required view with ID: ".concat(var3));
      } else {
         RelativeLayout var4 = (RelativeLayout)var2;
         // The root layout fills both the root and the click-area slots.
         return new ShortcutHolder(new ShortcutBinding(var4, var5, var4, 5));
      }
   }
}
