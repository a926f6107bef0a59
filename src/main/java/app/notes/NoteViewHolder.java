package app.notes;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the binding; its root card becomes the item view.
 */
public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final bindings.GestureBinding binding;

    public NoteViewHolder(bindings.GestureBinding gestureBinding) {
        super((MaterialCardView) gestureBinding.root);
        this.binding = gestureBinding;
    }
}
