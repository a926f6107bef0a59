/*
 * Keeps a platform InputContentInfo behind an Object-typed constructor and unwrap, so code such as
 * CommitContentWrapper can pass it to the compat wrapper.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Wraps the platform InputContentInfo, and every method delegates directly to it.
 */
public final class InputContentInfoWrapper {
   public final InputContentInfo inputContentInfo;

   public InputContentInfoWrapper(Object info) {
      // An argument of any other type throws ClassCastException here, at construction.
      this.inputContentInfo = (InputContentInfo)info;
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
   }

   public final Object unwrap() {
      return this.inputContentInfo;
   }

   public final Uri getContentUri() {
      return this.inputContentInfo.getContentUri();
   }

   /**
    * Asks the platform to grant this app read access to the content URI before the content is
    * opened.
    */
   public final void requestPermission() {
      this.inputContentInfo.requestPermission();
   }

   public final Uri getLinkUri() {
      return this.inputContentInfo.getLinkUri();
   }

   public final ClipDescription getDescription() {
      return this.inputContentInfo.getDescription();
   }
}
