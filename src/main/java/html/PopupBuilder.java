/*
 * Configures and runs the licence-notice HTML builder for the licences dialog.
 */
package html;

import android.content.Context;

import de.psdev.licensesdialog.NoticesHtmlBuilder;
import de.psdev.licensesdialog.model.Notices;

import java.util.HashMap;

/**
 * Renders the licence notices to the HTML of the licences dialog with LicensesDialog's
 * NoticesHtmlBuilder, in the given CSS style.
 */
public final class PopupBuilder {
    public HashMap<String, String> cache;
    public Context context;
    public String style;
    public Notices notices;

    /**
     * Reads context, notices and style at call time, so all three must be set first.
     */
    public String build() {
        return NoticesHtmlBuilder.create(context).setNotices(notices).setStyle(style).build();
    }
}
