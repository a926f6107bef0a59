/*
 * Base for a search field whose clear action reaches the field and its holder through this type.
 */
package app.input;

import android.widget.EditText;

/**
 * A search field with a clear-text action: the click empties searchField, then refreshState lets
 * the holder show the new (empty) state.
 */
public abstract class SearchFragment {
    public EditText searchField;

    public abstract void refreshState();
}
