/*
 * Turns the lock screen layout into one object whose fields are its child views. The static
 * inflate method is the entry point: it inflates the layout without a parent, casts the root to
 * RelativeLayout, looks up each child by id and passes them to the constructor in a fixed order.
 */
package app.layout;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import applock.appshortcut.lockscreen.appshortcutlockscreen.R;
import viewutil.ViewFinder;

public final class PickerBinding {
   public final RelativeLayout root;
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
    * Parameter order must match the argument order in inflate; several parameters share a type, so
    * a swapped pair would still compile and bind the wrong view.
    */
   public PickerBinding(RelativeLayout root, MaterialButton firstButton, MaterialButton secondButton,
                        GestureOverlayView gestureOverlay, RelativeLayout contentLayout, LinearLayout footerLayout,
                        RelativeLayout headerLayout, RecyclerView listView, TextView titleText,
                        TextView subtitleText, TextView hintText) {
      this.root = root;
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

   // The lock screen's layout, without a parent; each view is found by its id.
   public static PickerBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToRoot false returns the root unattached, so layout params from
      // the root's XML are not applied until a caller adds it to a container.
      View view = inflater.inflate(R.layout.activity_lock_screen, null, false);
      // The cast assumes the layout's top element is a RelativeLayout; each lookup result is taken
      // as the parameter type at its position.
      return new PickerBinding((RelativeLayout) view, ViewFinder.findChildViewById(view, R.id.firstButton),
              ViewFinder.findChildViewById(view, R.id.secondButton), ViewFinder.findChildViewById(view, R.id.gestureOverlay),
              ViewFinder.findChildViewById(view, R.id.contentLayout), ViewFinder.findChildViewById(view, R.id.footerLayout),
              ViewFinder.findChildViewById(view, R.id.headerLayout), ViewFinder.findChildViewById(view, R.id.listView),
              ViewFinder.findChildViewById(view, R.id.titleText), ViewFinder.findChildViewById(view, R.id.subtitleText),
              ViewFinder.findChildViewById(view, R.id.hintText));
   }
}
