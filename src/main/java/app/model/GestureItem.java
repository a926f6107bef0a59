/*
 * Immutable pairing of a gesture name with its rendered bitmap. Equality compares name, then
 * bitmap, through Checks.equal; hashCode combines the same two fields.
 */
package app.model;

import android.graphics.Bitmap;

import app.checks.Checks;

public final class GestureItem {
    public final String name;
    public final Bitmap bitmap;

    public GestureItem(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GestureItem)) {
            return false;
        } else {
            GestureItem item = (GestureItem) other;
            if (!Checks.equal(this.name, item.name)) {
                return false;
            } else {
                return Checks.equal(this.bitmap, item.bitmap);
            }
        }
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences both fields, so it needs both name and bitmap to be
        // non-null. For example, name hash 2 and bitmap hash 5 give 5 + 62 = 67.
        return this.bitmap.hashCode() + this.name.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "GestureItem(name=" + this.name + ", bitmap=" + this.bitmap + ')';
    }
}
