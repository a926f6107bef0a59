/*
 * A text view that also takes a line height from text appearances set at runtime, when a theme
 * boolean allows it. setTextAppearance lets the base class apply the appearance, then reads its
 * text-appearance attributes through resolveFirstDimension, which returns the first usable pixel
 * size.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.R;

public final class ThemedTextView extends AppCompatTextView {
   public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   /**
    * Tries the indices in order and stops at the first non-negative size; a value that refers to a
    * theme attribute is resolved through the context's theme. For example, with indices {1, 2} and
    * only index 2 set, index 1 gives -1 and index 2's size is returned; -1 means none resolved.
    */
   public static int resolveFirstDimension(Context context, TypedArray array, int... indices) {
      int result = -1;

      for(int index = 0; index < indices.length && result < 0; ++index) {
         int attrIndex = indices[index];
         TypedValue value = new TypedValue();
         boolean isThemeReference;
         // The value points to a theme attribute
         if (array.getValue(attrIndex, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            isThemeReference = true;
         } else {
            isThemeReference = false;
         }

         int themeValue;
         if (isThemeReference) {
            // For an attribute reference, value.data holds the attribute id to look up in the
            // theme.
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
            themeValue = themeArray.getDimensionPixelSize(0, -1);
            themeArray.recycle();
            result = themeValue;
         } else {
            result = array.getDimensionPixelSize(attrIndex, -1);
         }
      }

      return result;
   }

   @Override
   public final void setTextAppearance(Context context, int resId) {
      super.setTextAppearance(context, resId);
      if (MaterialAttributes.resolveBoolean(context, 2130904153, true)) {
         Resources.Theme theme = context.getTheme();
         int[] attrs = R.styleable.MaterialTextAppearance;
         TypedArray array = theme.obtainStyledAttributes(resId, attrs);
         int lineHeight = resolveFirstDimension(this.getContext(), array, new int[]{1, 2});
         array.recycle();
         // A result of -1 means no line height was found, so the view keeps its current one.
         if (lineHeight >= 0) {
            this.setLineHeight(lineHeight);
         }
      }

   }
}
