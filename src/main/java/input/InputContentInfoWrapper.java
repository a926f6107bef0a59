package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

import T.g;

/**
 * Adapts the platform InputContentInfo to g, and every method delegates directly to it.
 */
public final class InputContentInfoWrapper implements g {
   public final InputContentInfo inputContentInfo;

   public InputContentInfoWrapper(Object info) {
      // A non-InputContentInfo argument fails here with ClassCastException. A null argument passes
      // the cast and fails only when a method is called.
      this.inputContentInfo = (InputContentInfo)info;
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
   }

   @Override
   public final Object a() {
      return this.inputContentInfo;
   }

   @Override
   public final Uri b() {
      return this.inputContentInfo.getContentUri();
   }

   @Override
   public final void c() {
      // Grants temporary read access to the content URI.
      this.inputContentInfo.requestPermission();
   }

   @Override
   public final Uri d() {
      // This may be null when no link URI was supplied.
      return this.inputContentInfo.getLinkUri();
   }

   @Override
   public final ClipDescription getDescription() {
      return this.inputContentInfo.getDescription();
   }
}
