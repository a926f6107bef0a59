package app.layout;

import android.gesture.GestureOverlayView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the picker layout. The root is accepted but not stored.
 */
public final class PickerBinding {
   public final LinearLayout footerLayout;
   public final RelativeLayout headerLayout;
   public final RecyclerView listView;
   public final RelativeLayout contentLayout;
   public final MaterialButton firstButton;
   public final MaterialButton secondButton;
   public final GestureOverlayView gestureOverlay;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView hintText;

   /**
    * Argument order is the only thing tying views to fields. Swapping the two buttons, the two
    * RelativeLayouts, or the three TextViews compiles silently and misassigns them.
    */
   public PickerBinding(RelativeLayout root, MaterialButton firstButton, MaterialButton secondButton,
                        GestureOverlayView gestureOverlay, RelativeLayout contentLayout, LinearLayout footerLayout,
                        RelativeLayout headerLayout, RecyclerView listView, TextView titleText,
                        TextView subtitleText, TextView hintText) {
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.gestureOverlay = gestureOverlay;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.headerLayout = headerLayout;
      this.listView = listView;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.hintText = hintText;
   }
}
