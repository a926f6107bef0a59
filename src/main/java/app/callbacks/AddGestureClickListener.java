/*
 * Handles the add-gesture screen's clicks. Type 0 hands back to the activity's dispatcher, and any
 * other type undoes what GesturePerformedListener type 0 does after a stroke. It disables and
 * restyles the save button, hides the preview and sets AddGestureActivity.gesture to null. A
 * following save through MultiClickListener type 0 then finds no gesture and stores nothing.
 */
package app.callbacks;

import android.graphics.Color;
import android.view.View;

import app.checks.Checks;
import app.layout.ActivityMainBinding;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddGestureActivity;

/**
 * Unified click listener for AddGestureActivity.
 * Case 0: handles back button press
 * Other: clears the drawn gesture and restyles the save button
 */
public final class AddGestureClickListener implements View.OnClickListener {


    public final AddGestureActivity activity;
    public final int type;

    public AddGestureClickListener(AddGestureActivity addGestureActivity, int i) {
        this.type = i;

        this.activity = addGestureActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AddGestureActivity addGestureActivity = this.activity;
        switch (i) {

            case 0: {
                addGestureActivity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                // Reset button states and image UI for gesture
                ActivityMainBinding binding = addGestureActivity.binding;
                // The binding is read again before each step; if it is null, the reset stops with
                // an exception at that step.
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Disabling the button comes first, so no save can start against a half-reset
                // screen from this click.
                binding.saveButton.setEnabled(false);
                ActivityMainBinding binding2 = addGestureActivity.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int backgroundColor = Color.parseColor("#89898C");
                binding2.saveButton.setBackgroundColor(backgroundColor);
                ActivityMainBinding binding3 = addGestureActivity.binding;
                if (binding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int textColor = Color.parseColor("#FFFFFF");
                binding3.saveButton.setTextColor(textColor);

                ActivityMainBinding binding4 = addGestureActivity.binding;
                if (binding4 != null) {
                    binding4.previewImage.setVisibility(View.GONE);
                    // With the field null, the save path skips storing until a new stroke is
                    // drawn.
                    addGestureActivity.gesture = null;
                    break;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
    }

}
