/*
 * Adapts a RecyclerView list in one of two modes fixed at construction. Kind 0 shows AppModel
 * cards: the action icon depends on a tag string, and clicks go to an AppClickListener. Kind 1
 * shows GestureItem cards and looks up each item's name as an installed package to show its icon
 * and label. onCreateViewHolder inflates a layout for the mode, checks every required view and
 * wraps them in a binding held by a CardHolder or GestureHolder. onBindViewHolder then fills that
 * binding from the item at the position. The shared context field is a tag String in kind 0 and a
 * GesturesListActivity in kind 1.
 */
package app.notes;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.GesturesListActivity;

import com.google.android.material.card.MaterialCardView;

import app.callbacks.MultiClickListener;
import app.gesture.GestureBinding;
import app.layout.ActivityMainBinding;
import app.listener.AppClickListener;
import app.model.AppModel;
import app.model.GestureItem;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class AppListAdapter extends ListAdapter {
   // 0: app list cards, 1: gesture cards
   public final int kind;
   /**
    * Kind 0 puts the tag String here. Before any kind-1 bind it must hold a GesturesListActivity,
    * because onBindViewHolder casts it to that type.
    */
   public Object context;
   /**
    * Kind-0 binds hand this listener clicks through ItemClickListener. The kind-1 constructor
    * never sets it.
    */
   public AppClickListener listener;

   /**
    * Builds a kind-0 adapter whose diff callback matches AppModel items by package name. The
    * Context argument is not kept; the tag is stored in the context field.
    */
   public AppListAdapter(Context context, String tag, AppClickListener listener) {
      super(new ItemDiffCallback(1));
      this.kind = 0;
      this.context = tag;
      this.listener = listener;
   }

   /**
    * Builds a kind-1 adapter with the caller's diff callback. context and listener stay null until
    * code outside this class sets them.
    */
   public AppListAdapter(DiffUtil.ItemCallback diffCallback) {
      super(diffCallback);
      this.kind = 1;
   }

   // Number of items in the current list.
   @Override
   public final int getItemCount() {
      // Both modes return the same count, so the branch does not change the result.
      switch(this.kind) {
      case 0:
         return this.getCurrentList().size();
      default:
         return this.getCurrentList().size();
      }
   }

   // Binds an item to its holder.
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder var1, int var2) {
      if (this.kind != 0) {
         GestureHolder var8 = (GestureHolder)var1;
         GestureItem var5 = (GestureItem)this.getCurrentList().get(var2);
         GestureBinding var7 = var8.binding;
         ((ImageView)var7.bitmapView).setImageBitmap(var5.bitmap);
         String var11 = var5.name;
         // Gesture mode needs context to be a GesturesListActivity; any other value makes this
         // cast throw.
         Context var3 = (GesturesListActivity)this.context;

         kotlin.Pair var13;
         Drawable var14;
         // The gesture name is used as a package name. If that package is not installed, the
         // exception is caught here and a (null, null) pair is used instead.
         try {
            PackageManager var17 = var3.getPackageManager();
            ApplicationInfo var15 = var17.getApplicationInfo(var11, 0);
            var14 = var17.getApplicationIcon(var15);
            String var10 = var17.getApplicationLabel(var15).toString();
            var13 = new kotlin.Pair(var14, var10);
         } catch (PackageManager.NameNotFoundException var9) {
            var9.printStackTrace();
            var13 = new kotlin.Pair((Drawable)null, (String)null);
         }

         Drawable var16 = (Drawable)var13.getFirst();
         String var6 = (String)var13.getSecond();
         TextView var4 = (TextView)var7.nameView;
         ImageView var18 = (ImageView)var7.fallbackIcon;
         // Icon and label are shown only if both were found. Otherwise a fixed drawable resource
         // and the raw gesture name are shown, so a missing package's name appears as plain text.
         if (var16 != null && var6 != null) {
            var18.setImageDrawable(var16);
            var4.setText(var6);
         } else {
            var18.setImageResource(2131165368);
            var4.setText(var11);
         }

         // A new listener is built on every bind, so it always refers to the holder being bound
         // now.
         MultiClickListener var12 = new MultiClickListener(this, var8, 2);
         ((ImageView)var7.actionButton).setOnClickListener(var12);
      } else {
         CardHolder var9 = (CardHolder)var1;
         AppModel var10 = (AppModel)this.getCurrentList().get(var2);
         String var19 = (String)this.context;
         int var20 = var19.hashCode();
         ActivityMainBinding var21 = var9.binding;
         // Chooses the action-button image by tag. GestureAppList and AppList share one drawable
         // and ActionableAppList uses another. Any other tag keeps the image from the layout or
         // from an earlier bind of this recycled view. A hash match alone is not enough, since
         // equals must also pass.
         switch(var20) {
         case -2040145674:
            if (var19.equals("GestureAppList")) {
               ((ImageView)var21.actionButton).setImageResource(2131165352);
            }
            break;
         case 870465087:
            if (var19.equals("AppList")) {
               ((ImageView)var21.actionButton).setImageResource(2131165352);
            }
            break;
         case 1987031951:
            if (var19.equals("ActionableAppList")) {
               ((ImageView)var21.actionButton).setImageResource(2131165363);
            }
         }

         ((ImageView)var21.icon).setImageDrawable(var10.icon);
         ((TextView)var21.name).setText(var10.name);
         ((TextView)var21.packageName).setText(var10.packageName);
         // The card and its action button both report to the same listener through separate
         // ItemClickListener instances.
         ItemClickListener var22 = new ItemClickListener(this, var9, 0);
         ((MaterialCardView)var21.card).setOnClickListener(var22);
         ItemClickListener var23 = new ItemClickListener(this, var9, 1);
         ((ImageView)var21.actionButton).setOnClickListener(var23);
      }

   }

   // Inflates the item layout and creates its holder.
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup var1, int viewType) {
      View var2;
      // var16 is set to each view's ID just before that view is looked up. If a lookup returns
      // null, the exception below names that ID.
      int var16;
      MaterialCardView var17;
      if (this.kind != 0) {
         // Inflated without attaching to the parent, since RecyclerView adds the item view itself.
         var2 = LayoutInflater.from(var1.getContext()).inflate(2131492931, var1, false);
         var16 = 2131296541;
         ImageView var4 = (ImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296541);
         if (var4 != null) {
            var16 = 2131296543;
            ImageView var3 = (ImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296543);
            if (var3 != null) {
               var16 = 2131296545;
               ImageView var5 = (ImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296545);
               if (var5 != null) {
                  // The inflated root must itself be a MaterialCardView, or this cast throws.
                  var17 = (MaterialCardView)var2;
                  var16 = 2131296694;
                  RelativeLayout var8 = (RelativeLayout)viewutil.ViewFinder.findChildViewById(var2, 2131296694);
                  if (var8 != null) {
                     var16 = 2131296833;
                     TextView var6 = (TextView)viewutil.ViewFinder.findChildViewById(var2, 2131296833);
                     if (var6 != null) {
                        GestureBinding var7 = new GestureBinding(var17, var4, var3, var5, var6, 1);
                        return new GestureHolder(var7);
                     }
                  }
               }
            }
         }

         String var9 = var2.getResources().getResourceName(var16);
         // Reached only when a lookup returned null. For example, if the third lookup fails, var16
         // still holds the third ID and the message names that view.
         throw new NullPointerException("Missing required view with ID: ".concat(var9));
      } else {
         var2 = LayoutInflater.from(var1.getContext()).inflate(2131492930, var1, false);
         var16 = 2131296543;
         ImageView var14 = (ImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296543);
         if (var14 != null) {
            var16 = 2131296546;
            ImageView var15 = (ImageView)viewutil.ViewFinder.findChildViewById(var2, 2131296546);
            if (var15 != null) {
               var17 = (MaterialCardView)var2;
               var16 = 2131296694;
               RelativeLayout var10 = (RelativeLayout)viewutil.ViewFinder.findChildViewById(var2, 2131296694);
               if (var10 != null) {
                  var16 = 2131296829;
                  TextView var11 = (TextView)viewutil.ViewFinder.findChildViewById(var2, 2131296829);
                  if (var11 != null) {
                     var16 = 2131296840;
                     TextView var12 = (TextView)viewutil.ViewFinder.findChildViewById(var2, 2131296840);
                     if (var12 != null) {
                        // root and card refer to the same MaterialCardView, so the card click
                        // listener covers the whole item view.
                        ActivityMainBinding var13 = new ActivityMainBinding();
                        var13.root = var17;
                        var13.icon = var14;
                        var13.actionButton = var15;
                        var13.card = var17;
                        var13.name = var11;
                        var13.packageName = var12;
                        return new CardHolder(var13);
                     }
                  }
               }
            }
         }

         // Same fallback as the gesture branch: the message names the resource ID of the first
         // view that was missing.
         String var18 = var2.getResources().getResourceName(var16);
         throw new NullPointerException("Missing required view with ID: ".concat(var18));
      }
   }
}
