/*
 * Holds the views of several layouts in one mutable class. inflate picks the layout from the
 * inflater's context, inflates it and looks up only the views that layout has. The 7-argument
 * constructor takes the add-gesture views ready-made, and the empty constructor leaves every field
 * for its caller to fill. Fields of another layout stay null, so a reader must know which layout
 * built the binding.
 */
package app.layout;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import applock.appshortcut.lockscreen.appshortcutlockscreen.AddNotesActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;
import viewutil.ViewFinder;

/**
 * One binding for four layouts: the main screen, the add/edit note form (both through inflate),
 * the add-gesture screen (7-argument constructor) and the app row card (no-argument constructor,
 * fields set by the adapter). Only the fields of the layout in use are set.
 */
public final class ActivityMainBinding {
    /**
     * The inflated top view after inflate, the RelativeLayout for the add-gesture screen, and null
     * for a card binding until its caller sets it.
     */
    public View root;
    public Toolbar toolbar;
    // Main screen.
    public SwitchCompat compat;
    public View layout1;
    public View layout2;
    public View layout3;
    // Note form.
    public EditText titleInput;
    public EditText descriptionInput;
    public TextView headerText;
    /** Save button of the note form and of the add-gesture screen. */
    public MaterialButton saveButton;
    // Add-gesture screen.
    public FrameLayout adContainer;
    public MaterialButton secondaryButton;
    public GestureOverlayView gestureOverlay;
    public ImageView previewImage;
    // App row card.
    public ImageView icon;
    public ImageView actionButton;
    public MaterialCardView card;
    public TextView name;
    public TextView packageName;

    /**
     * Leaves every field null, root and toolbar included.
     */
    public ActivityMainBinding() {
    }

    /**
     * Sets only the add-gesture fields plus root and toolbar; the main-screen, note and card
     * fields stay null.
     */
    public ActivityMainBinding(RelativeLayout root, FrameLayout adContainer, MaterialButton saveButton,
                               MaterialButton secondaryButton, GestureOverlayView gestureOverlay,
                               ImageView previewImage, Toolbar toolbar) {
        this.root = root;
        this.adContainer = adContainer;
        this.saveButton = saveButton;
        this.secondaryButton = secondaryButton;
        this.gestureOverlay = gestureOverlay;
        this.previewImage = previewImage;
        this.toolbar = toolbar;
    }

    /**
     * Inflates the note form when the inflater belongs to an AddNotesActivity, else the main
     * screen. Throws when a required view is missing from the layout.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The layout follows the context's class, so an inflater from any activity other than
        // AddNotesActivity gets the main screen.
        boolean noteForm = inflater.getContext() instanceof AddNotesActivity;
        // With no parent the view is attached nowhere, and its root layout attributes have no
        // parent to resolve against; the caller has to place the root itself.
        View view = inflater.inflate(noteForm ? R.layout.activity_add_notes : R.layout.activity_main, null, false);
        ActivityMainBinding binding = new ActivityMainBinding();
        binding.root = view;
        // toolbar is looked up for both layouts, so each must contain R.id.toolbar.
        binding.toolbar = ViewFinder.requireChildViewById(view, R.id.toolbar);
        if (noteForm) {
            binding.headerText = ViewFinder.requireChildViewById(view, R.id.headerText);
            binding.titleInput = ViewFinder.requireChildViewById(view, R.id.titleInput);
            binding.descriptionInput = ViewFinder.requireChildViewById(view, R.id.descriptionInput);
            binding.saveButton = ViewFinder.requireChildViewById(view, R.id.saveButton);
        } else {
            binding.compat = ViewFinder.requireChildViewById(view, R.id.compat);
            binding.layout1 = ViewFinder.requireChildViewById(view, R.id.layout1);
            binding.layout2 = ViewFinder.requireChildViewById(view, R.id.layout2);
            binding.layout3 = ViewFinder.requireChildViewById(view, R.id.layout3);
        }
        // Note-form bindings leave compat and layout1 to layout3 null, and main-screen bindings
        // leave the note fields null.
        return binding;
    }

}
