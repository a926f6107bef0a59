package licenses;

import android.content.DialogInterface;

/** Hands the licences dialog's dismissal on to its holder's listener, if one is set. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final LicenseHolder holder;

    public DismissListener(LicenseHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (holder.onDismissListener != null) {
            holder.onDismissListener.onDismiss(dialog);
        }
    }
}
