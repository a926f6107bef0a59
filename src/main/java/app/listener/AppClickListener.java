/*
 * Callback that the list adapters call on a row tap, with the row's position.
 */
package app.listener;

import android.view.View;

/** Receives a click on a list row: the clicked view and the row's adapter position. */
public interface AppClickListener {
    void onItemClick(View view, int position);
}
