/*
 * Lets the end-icon click reach whichever field owns the dropdown.
 */
package app.input;

/** A field with a dropdown that its end-icon click opens or closes. */
public interface DropdownFragment {
    void toggleDropdown();
}
