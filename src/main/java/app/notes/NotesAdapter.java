/*
 * Shows notes in a RecyclerView, building each row from item_note and filling in the note's title
 * and description. Each bind hooks the row's more-options button to a PopupClickListener and the
 * card to a MultiClickListener, both holding this adapter and the row's holder. The list comes
 * from ListAdapter's current list, so item count and binding both follow what was last passed to
 * submitList. context and activity are public fields read by the menu handling in NoteTask.
 */
package app.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.NotesListActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;

import app.callbacks.MultiClickListener;

import com.google.android.material.card.MaterialCardView;

import app.checks.Checks;

import app.model.NotesModel;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import viewutil.ViewFinder;

public final class NotesAdapter extends ListAdapter {
    public Context context;
    public NotesListActivity activity;
    public app.actions.ActionHandler clickHandler;

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) recyclerHolder;
        // The note is looked up by the holder's binding position, not by the position argument.
        NotesModel notesModel = (NotesModel) getCurrentList().get(noteViewHolder.getBindingAdapterPosition());
        bindings.NoteBinding noteBinding = noteViewHolder.binding;
        noteBinding.titleView.setText(notesModel.title);
        noteBinding.descriptionView.setText(notesModel.description);
        // A new listener is made on each bind, holding this row's holder and note, so sharing uses
        // the note bound here.
        noteBinding.moreButton.setOnClickListener(new PopupClickListener(this, noteViewHolder, notesModel));
        noteBinding.card.setOnClickListener(new MultiClickListener(this, noteViewHolder, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_note, viewGroup, false);
        // i tracks the view ID being checked, so the error names the first required view that is
        // missing.
        int i = R.id.ivMoreOptionNotes;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(viewInflate, R.id.ivMoreOptionNotes);
        if (imageView != null) {
            // The inflated root itself is the card, and it is passed twice: once as the root and
            // once as the card.
            MaterialCardView materialCardView = (MaterialCardView) viewInflate;
            i = R.id.rlCv;
            // rlCv is only checked for presence; it is not kept in the binding.
            if (((RelativeLayout) ViewFinder.findChildViewById(viewInflate, R.id.rlCv)) != null) {
                i = R.id.tvNotesDescription;
                TextView textView = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.tvNotesDescription);
                if (textView != null) {
                    i = R.id.tvNotesTitle;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(viewInflate, R.id.tvNotesTitle);
                    if (textView2 != null) {
                        return new NoteViewHolder(new bindings.NoteBinding(materialCardView, imageView, materialCardView, textView, textView2, 2));
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        // A missing view fails with NullPointerException naming its resource, for example the ID
        // of ivMoreOptionNotes.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The callback decides which items and contents count as the same when submitList diffs lists.
     */
    public NotesAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
