/*
 * Sorts app entries by name without regard to case: "apple" comes before "Banana", an order plain
 * compareTo would reverse because upper case sorts first.
 */
package app.sorting;

import java.util.Comparator;

import app.model.AppModel;

/**
 * Orders apps by their name, ignoring case. Every list of the app uses this order (the kind only
 * says which list asked), so the lock-screen grid and the shortcut list always agree.
 */
public final class AppComparator implements Comparator<AppModel> {
    public AppComparator(int kind) {
    }

    @Override
    public int compare(AppModel first, AppModel second) {
        return String.CASE_INSENSITIVE_ORDER.compare(first.name, second.name);
    }
}
