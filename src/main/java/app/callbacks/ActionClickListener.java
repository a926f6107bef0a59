/*
 * Routes one click to one of several screens by a type code fixed at construction, and casts the
 * untyped host to the class that code expects. The back cases hand the press to the host's back
 * dispatcher, so the callbacks that screen registered decide what back does. The fragment cases
 * change the fragment's own field and then ask it to refresh, and the last case closes a date
 * picker. A type paired with a host of another class is not caught at construction; it fails with
 * a ClassCastException on the first click.
 */
package app.callbacks;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.input.DropdownFragment;
import app.input.SearchFragment;
import app.input.PasswordFragment;
import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.ApplicationListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.GestureAppListActivity;

/**
 * Unified single-type click listener.
 * Case 0: AddNotesActivity - Back button click.
 * Case 1: ApplicationListActivity - Back button click.
 * Case 2: GestureAppListActivity - Back button click.
 * Case 3: SearchFragment - Clear text field click.
 * Case 4: DropdownFragment click.
 * Case 5: PasswordFragment - Toggle password visibility click.
 * Other: date picker host click, which dismisses the picker.
 */
public final class ActionClickListener implements View.OnClickListener {


    public final int type;
    /**
     * Held as Object so one class can serve activities, fragments and a date picker; each branch
     * casts it to its own type.
     */
    public final Object host;

    public ActionClickListener(Object host, int i) {
        this.type = i;

        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ((AddNotesActivity) host).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 1: {
                ((ApplicationListActivity) host).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 2: {
                ((GestureAppListActivity) host).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 3: {
                SearchFragment searchFragment = (SearchFragment) host;
                EditText editText = searchFragment.searchField;
                // When the fragment has no search field, the click is ignored and refreshState is
                // not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Called after the clear, so whatever refreshState reads from the field
                    // already sees it empty.
                    searchFragment.refreshState();
                    break;
                } else {
                    break;
                }
            }
            case 4: {
                DropdownFragment dropdownFragment = (DropdownFragment) host;
                dropdownFragment.toggleDropdown();
                break;
            }
            case 5: {
                PasswordFragment passwordFragment = (PasswordFragment) host;
                TextView textView = passwordFragment.passwordField;
                if (textView != null) {
                    // The cursor position is read before the transformation changes and written
                    // back afterwards, so the caret stays where it was; for example a caret at 4
                    // is set back to 4. A value below 0 means there is no selection, and it is
                    // left alone.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordFragment.passwordField;
                    // Masked text becomes plain by removing the method; any other state, whether
                    // plain or a different method, becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordFragment.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordFragment.passwordField.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordFragment.passwordField.setSelection(selectionEnd);
                    }
                    passwordFragment.refreshState();
                    break;
                } else {
                    break;
                }
            }
            // Negative types land here too, so every int the constructor accepts reaches some
            // branch.
            default: {
                // Types above 5 need a date picker host.
                com.google.android.material.datepicker.MaterialDatePicker<?> datePickerHost = (com.google.android.material.datepicker.MaterialDatePicker<?>) host;
                datePickerHost.dismiss();
                break;
            }
        }
    }

}
