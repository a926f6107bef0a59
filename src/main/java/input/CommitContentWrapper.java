/*
 * Wraps an input connection so that rich content committed by a keyboard, such as an image, goes
 * first to a listener; only content the listener declines reaches the wrapped connection.
 */
package input;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentWrapper extends InputConnectionWrapper {
   public final InputConnectionCompat.OnCommitContentListener inputHandler;

   public CommitContentWrapper(InputConnection connection, InputConnectionCompat.OnCommitContentListener handler) {
      // false makes the target fixed; setTarget cannot later replace it.
      super(connection, false);
      this.inputHandler = handler;
   }

   @Override
   public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
      InputContentInfoCompat content;
      // With null info or below API 25 the listener still runs, but receives null content.
      if (info != null && Build.VERSION.SDK_INT >= 25) {
         content = InputContentInfoCompat.wrap(new InputContentInfoWrapper(info).unwrap());
      } else {
         content = null;
      }

      if (this.inputHandler.onCommitContent(content, flags, opts)) {
         return true;
      } else {
         // Unhandled content falls through unchanged to the wrapped connection.
         return super.commitContent(info, flags, opts);
      }
   }
}
