/*
 * Serializable note record holding an id, title and description, so it can be passed in serialized
 * form. Equality checks id, title and description in turn through Checks.equal, and hashCode folds
 * the same fields with a multiplier of 31.
 */
package app.model;

import java.io.Serializable;

import app.checks.Checks;

public final class NotesModel implements Serializable {
    public final Integer id;
    public final String title;
    public final String description;

    public NotesModel(Integer id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotesModel)) {
            return false;
        } else {
            NotesModel model = (NotesModel) other;
            if (!Checks.equal(this.id, model.id)) {
                return false;
            } else if (!Checks.equal(this.title, model.title)) {
                return false;
            } else {
                return Checks.equal(this.description, model.description);
            }
        }
    }

    @Override
    public int hashCode() {
        // Only id is null-guarded; title and description are dereferenced, so they must be
        // non-null before hashing. For example, id 2 gives 62, then (titleHash + 62) * 31, and
        // descriptionHash is added last without a further multiply.
        int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
        result = (this.title.hashCode() + result) * 31;
        return this.description.hashCode() + result;
    }

    @Override
    public String toString() {
        // StringBuilder.append writes a null id, title or description as the text "null" rather
        // than failing.
        return new StringBuilder("NotesModel(id=").append(this.id).append(", title=").append(this.title).append(", description=").append(this.description).append(")").toString();
    }
}
