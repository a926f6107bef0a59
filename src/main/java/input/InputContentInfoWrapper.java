package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Adapts the platform InputContentInfo to g, and every method delegates directly to it.
 */
public final class InputContentInfoWrapper {
   public final InputContentInfo inputContentInfo;

   public InputContentInfoWrapper(Object info) {
      // A non-InputContentInfo argument fails here with ClassCastException. A null argument passes
      // the cast and fails only when a method is called.
      this.inputContentInfo = (InputContentInfo)info;
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
   }

   public final Object a() {
      return this.inputContentInfo;
   }

   public final Uri b() {
      return this.inputContentInfo.getContentUri();
   }

   public final void c() {
      // Grants temporary read access to the content URI.
      this.inputContentInfo.requestPermission();
   }

   public final Uri d() {
      // This may be null when no link URI was supplied.
      return this.inputContentInfo.getLinkUri();
   }

   public final ClipDescription getDescription() {
      return this.inputContentInfo.getDescription();
   }
}
