/*
 * Gives a widget a context styled by its own theme overlay attribute, leaving the rest of the
 * screen untouched. wrap returns the given context when no overlay is set or the context already
 * carries it; otherwise it layers the overlay, then reapplies the view's own theme attribute on
 * top.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeWrapper {
   public static final int[] themeAttrs;
   public static final int[] themeOverlayAttrs;

   static {
      themeAttrs = new int[]{16842752, 2130904194};
      themeOverlayAttrs = new int[]{2130903824};
   }

   public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      byte alreadyWrapped;
      TypedArray array = context.obtainStyledAttributes(attrs, themeOverlayAttrs, defStyleAttr, defStyleRes);
      int overlayId = array.getResourceId(0, 0);
      array.recycle();
      // Comparing theme ids prevents stacking the same overlay when an already wrapped context is
      // wrapped again.
      if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId) {
         alreadyWrapped = 1;
      } else {
         alreadyWrapped = 0;
      }

      if (overlayId != 0 && alreadyWrapped == 0) {
         ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
         array = context.obtainStyledAttributes(attrs, themeAttrs);
         int themeId = array.getResourceId(0, 0);
         int fallbackThemeId = array.getResourceId(1, 0);
         array.recycle();
         // Use the second theme attribute when the first one is unset
         if (themeId == 0) {
            themeId = fallbackThemeId;
         }

         if (themeId != 0) {
            // force true lets this style override values the overlay already set.
            wrapper.getTheme().applyStyle(themeId, true);
         }

         return wrapper;
      } else {
         return context;
      }
   }
}
