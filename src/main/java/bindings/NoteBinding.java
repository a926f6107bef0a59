/*
 * Holds the views of one note row, so its adapter binds title, description and menu without new
 * lookups.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one note row (layout item_note): the card, its title and description and the more
 * button that opens the note's popup menu.
 */
public final class NoteBinding {
    public final MaterialCardView root;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ImageView moreButton;
    public final MaterialCardView card;

    /**
     * card is the root card itself; kind names the row type (2 = note row) and is not kept.
     */
    public NoteBinding(MaterialCardView root, ImageView moreButton, MaterialCardView card,
            TextView descriptionView, TextView titleView, int kind) {
        // kind is dropped; the five views are kept as given.
        this.root = root;
        this.moreButton = moreButton;
        this.card = card;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
}
