/*
 * Base for a password field whose visibility toggle reaches the field and its holder through this
 * type.
 */
package app.input;

import android.widget.EditText;

/**
 * A password field with a show/hide toggle: the click masks or unmasks passwordField, then
 * refreshState lets the holder show the new state.
 */
public abstract class PasswordFragment {
    public EditText passwordField;

    public abstract void refreshState();
}
