/*
 * Keeps a note row's binding so the adapter can reach the row's views; the binding's root becomes
 * the item view.
 */
package app.notes;

import androidx.recyclerview.widget.RecyclerView;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final bindings.NoteBinding binding;

    public NoteViewHolder(bindings.NoteBinding noteBinding) {
        super(noteBinding.root);
        this.binding = noteBinding;
    }
}
