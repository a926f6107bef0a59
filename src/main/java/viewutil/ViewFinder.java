/*
 * Searches only below a given root: each direct child's findViewById covers that child and its
 * subtree, and a root that is not a container has no children and yields null.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * The app's one view-lookup helper for its hand-written bindings: finds a view by id among the
 * descendants of a root (the root itself is not matched).
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Returns the first descendant of root with the given id, or null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are tried in index order, so when an id repeats, the match in the earliest
        // child's subtree wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                // The cast is unchecked; a wrong T fails with ClassCastException where the caller
                // stores the result.
                return (T) found;
            }
        }
        return null;
    }

    /** Like findChildViewById, but throws when the root holds no view with that id. */
    public static <T extends View> T requireChildViewById(View root, int id) {
        T view = findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
