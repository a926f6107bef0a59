/*
 * Immutable value holder for an installed app entry: optional numeric id, display name, package
 * name and icon. Equality compares all four fields in order through Checks.equal, and hashCode
 * mixes the same fields. The three-argument constructor routes through the four-argument one, so
 * every construction path passes the name check.
 */
package app.model;

import android.graphics.drawable.Drawable;

import app.checks.Checks;

public final class AppModel {
    public final Integer id;
    public final String name;
    public final String packageName;
    public final Drawable icon;

    public AppModel(String name, String packageName, Drawable icon) {
        // Entries built without an id get id 0, not null, so two such entries with the same name,
        // package and icon compare equal.
        this(0, name, packageName, icon);
    }

    public AppModel(Integer id, String name, String packageName, Drawable icon) {
        // The name check runs before any field is assigned, which matters because hashCode calls
        // name.hashCode() with no null guard.
        Checks.checkParameterNotNull(name, "name");

        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppModel)) {
            return false;
        } else {
            AppModel model = (AppModel) other;
            if (!Checks.equal(this.id, model.id)) {
                return false;
            } else if (!Checks.equal(this.name, model.name)) {
                return false;
            } else if (!Checks.equal(this.packageName, model.packageName)) {
                return false;
            } else {
                return Checks.equal(this.icon, model.icon);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash to the running result and multiplies by 31. For
        // example, with id 1 the start is 31. A null id or icon contributes 0, while name and
        // packageName are dereferenced directly.
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        result = (this.name.hashCode() + result) * 31;
        result = (this.packageName.hashCode() + result) * 31;
        return result + (this.icon != null ? this.icon.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppModel(id=" + this.id + ", name=" + this.name + ", packageName=" + this.packageName + ", icon=" + this.icon + ')';
    }
}
