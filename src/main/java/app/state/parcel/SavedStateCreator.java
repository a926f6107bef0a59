/*
 * Parcel creator for saved view state. The kind fixed at construction selects the target type in
 * every method.
 */
package app.state.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.stateful.ExtendableSavedState;

/** Kind 0 restores an ExtendableSavedState; any other kind yields the empty AbsSavedState. */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int k) {
        this.kind = k;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return ExtendableSavedState.CREATOR.createFromParcel(parcel);
            default:
                // The empty-state kind accepts only a parcel whose leading parcelable is null. Any
                // saved super state throws IllegalStateException instead of being dropped.
                Parcelable superState = parcel.readParcelable(null);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                // The array element type follows the same split by kind as createFromParcel.
                return new ExtendableSavedState[size];
            default:
                return new AbsSavedState[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (kind) {
            case 0:
                // This casts the ExtendableSavedState creator so the supplied class loader is
                // passed on. The other kind reads its super state with that same loader.
                return ((Parcelable.ClassLoaderCreator<?>) ExtendableSavedState.CREATOR).createFromParcel(parcel, loader);
            default:
                Parcelable superState = parcel.readParcelable(loader);
                if (superState != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;
        }
    }
}
