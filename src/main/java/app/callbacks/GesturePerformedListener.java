/*
 * Handles a finished stroke on a gesture overlay in one of two ways, chosen by a type code. On the
 * add-gesture screen it keeps the gesture in AddGestureActivity.gesture, draws it into the preview
 * image and enables the save button. MultiClickListener type 0 later reads that field to store the
 * gesture, and AddGestureClickListener's reset clears it again. On the lock screen it matches the
 * stroke against the activity's gesture library, then either unlocks with the matched name or
 * shows a toast.
 */
package app.callbacks;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import app.checks.Checks;
import app.layout.ActivityMainBinding;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddGestureActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;

import java.util.ArrayList;

/**
 * Unified listener for Gesture events.
 * Case 0: Captures added gesture in AddGestureActivity and updates preview.
 * Other: Recognizes the drawn gesture in LockScreenActivity.
 */
public final class GesturePerformedListener implements GestureOverlayView.OnGesturePerformedListener {
    public final Activity activity;

    public final int type;

    public GesturePerformedListener(Activity activity, int i) {
        this.type = i;

        this.activity = activity;
    }

    @Override
    public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        int i = this.type;
        Activity activity = this.activity;
        switch (i) {
            case 0: {
                AddGestureActivity addGestureActivity = (AddGestureActivity) activity;
                // Each new stroke replaces the previous one, so only the last gesture drawn is
                // saved.
                addGestureActivity.gesture = gesture;
                ActivityMainBinding binding = addGestureActivity.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding.previewImage.setVisibility(View.VISIBLE);
                // Renders the stroke into a 500 by 500 bitmap with an inset of 10, since the
                // arguments of Gesture.toBitmap are width, height, inset and colour.
                Bitmap bitmap = gesture.toBitmap(500, 500, 10, -1);
                Checks.checkExpressionNotNull(bitmap, "toBitmap(...)");

                ActivityMainBinding binding2 = addGestureActivity.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                binding2.previewImage.setImageBitmap(bitmap);

                // Enable and style save button
                ActivityMainBinding binding3 = addGestureActivity.binding;
                if (binding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Saving becomes possible only once a stroke exists; the reset click disables it
                // again.
                binding3.saveButton.setEnabled(true);
                ActivityMainBinding binding4 = addGestureActivity.binding;
                if (binding4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int backgroundColor = Color.parseColor("#00E4F4");
                binding4.saveButton.setBackgroundColor(backgroundColor);
                ActivityMainBinding binding5 = addGestureActivity.binding;
                if (binding5 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int textColor = Color.parseColor("#040404");
                binding5.saveButton.setTextColor(textColor);

                break;
            }
            default: {
                LockScreenActivity lockScreenActivity = (LockScreenActivity) activity;
                // Without a loaded library the stroke cannot be matched, and the method throws.
                GestureLibrary lib = lockScreenActivity.gestureLibrary;
                if (lib == null) {
                    Checks.throwUninitialized("gestureLibrary");
                    throw null;
                }
                // Each prediction names a stored gesture and carries a score; the list can be
                // empty.
                ArrayList<Prediction> predictions = lib.recognize(gesture);
                Checks.checkNotNull(predictions);

                // Accept only a best prediction scoring above 2.0
                if (!predictions.isEmpty() && predictions.get(0).score > 2.0) {
                    // Reached for a best score such as 3.5. A score of exactly 2.0 or 1.8, or an
                    // empty list, goes to the toast instead.
                    String gestureName = predictions.get(0).name;
                    Checks.checkNotNull(gestureName);
                    // Only the matched name reaches the lock screen; the score is not passed on.
                    lockScreenActivity.unlockAndLaunch(gestureName);
                } else {
                    Toast.makeText(lockScreenActivity, "No matching gesture found", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

}
