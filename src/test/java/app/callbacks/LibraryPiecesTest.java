/*
 * Robolectric checks for small app pieces, each test building its subject directly and driving it
 * through plain calls, then reading back view, theme, parcel, window or fragment state. Most
 * subjects take a kind number in their constructor, and each test picks the branch it checks by
 * that number. The refreshed counter is shared by the anonymous fragments in one test; JUnit
 * builds a fresh instance per test, so it starts at zero each time.
 */
package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.*;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.*;
import android.view.inputmethod.*;
import android.widget.EditText;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.customview.view.AbsSavedState;
import androidx.fragment.app.*;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.stateful.ExtendableSavedState;

import app.input.*;
import app.state.parcel.SavedStateCreator;
import app.widgets.TapHandler;
import applock.appshortcut.lockscreen.appshortcutlockscreen.LockScreenActivity;
import applock.appshortcut.lockscreen.appshortcutlockscreen.R;
import input.CommitContentWrapper;
import theme.ThemeWrapper;
import widget.ThemedTextView;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final int[] refreshed = {0};

    private static final String BOX = "@style/ThemeOverlay.MaterialComponents.TextInputEditText.";

    /**
     * Always sets the FilledBox overlay through materialThemeOverlay; a non-null theme adds an
     * android:theme overlay from the same family, so tests can see which one ends up on top.
     */
    private Context wrap(Context context, String theme) {
        org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, BOX + "FilledBox");
        if (theme != null) attrs.addAttribute(android.R.attr.theme, BOX + theme);
        return ThemeWrapper.wrap(context, attrs.build(), 0, 0);
    }

    private static int editTextStyle(Context c) {
        TypedValue v = new TypedValue();
        c.getTheme().resolveAttribute(R.attr.editTextStyle, v, true);
        // Returns the style resource the theme resolves for editTextStyle, following references,
        // so the test reads which box style won.
        return v.resourceId;
    }

    @Test
    public void wrapAppliesTheOverlayOnceWithTheViewThemeOnTop() {
        Context wrapped = wrap(app, null);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox,
                ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(R.style.Widget_MaterialComponents_TextInputEditText_FilledBox, editTextStyle(wrapped));
        // Wrapping an already wrapped context returns it unchanged, so the overlay is never
        // stacked twice; an attribute set without the overlay returns the original context.
        assertSame(wrapped, wrap(wrapped, null));
        assertSame(app, ThemeWrapper.wrap(app, Robolectric.buildAttributeSet().build(), 0, 0));
        // With OutlinedBox as the view theme the result is OutlinedBox, so the view's theme is
        // applied over the FilledBox overlay.
        assertEquals(R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox,
                editTextStyle(wrap(app, "OutlinedBox")));
    }

    private int lineHeight(int theme, int appearance) {
        Context ctx = new ContextThemeWrapper(app, theme);
        ThemedTextView view = new ThemedTextView(ctx, null, 0);
        // Setting 50 first makes a result of 50 mean the appearance left the line height alone.
        view.setLineHeight(50);
        view.setTextAppearance(ctx, appearance);
        return view.getLineHeight();
    }

    @Test
    public void textAppearanceLineHeightAppliesOnlyWhenEnabledAndSet() {
        // 200 comes from the appearance either directly or through a theme attribute; a theme that
        // disables the feature, or a style without a line height, leaves 50.
        assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithLineHeight));
        assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithThemeLineHeightAttribute));
        assertEquals(50, lineHeight(R.style.TestThemeWithLineHeightDisabled, R.style.TestStyleWithLineHeight));
        assertEquals(50, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithoutLineHeight));
    }

    @Test
    public void committedContentGoesToTheHandlerFirst() {
        List<Object> handled = new ArrayList<>(), passedOn = new ArrayList<>();
        BaseInputConnection target = new BaseInputConnection(new View(app), false) {
            @Override public boolean commitContent(InputContentInfo i, int flags, Bundle opts) {
                return passedOn.add(i);
            }
        };
        InputContentInfo info = new InputContentInfo(Uri.parse("content://media/1"),
                new ClipDescription("gif", new String[]{"image/gif"}));
        boolean[] accept = {true};
        CommitContentWrapper wrapper = new CommitContentWrapper(target, (content, flags, opts) -> {
            handled.add(content);
            return accept[0];
        });

        // Accepted by the handler: true is returned, the handler gets the info wrapped as
        // InputContentInfoCompat, and the target is never called.
        assertTrue(wrapper.commitContent(info, 0, null));
        assertSame(info, ((InputContentInfoCompat) handled.get(0)).unwrap());
        assertTrue(passedOn.isEmpty());
        accept[0] = false;
        // Rejected: the call falls through to the target, whose return of passedOn.add (true)
        // becomes the result.
        assertTrue(wrapper.commitContent(info, 0, null));
        assertSame(info, passedOn.get(0));
        // A null info still reaches the handler, as its third recorded entry.
        wrapper.commitContent(null, 0, null);
        assertNull(handled.get(2));
    }

    private static Parcel parcel(Parcelable state, boolean asSuperState) {
        Parcel p = Parcel.obtain();
        // asSuperState writes through writeParcelable, which records the class name and allows
        // null; otherwise the state's own fields are written bare. Rewinding to 0 lets the creator
        // read from the start.
        if (asSuperState) p.writeParcelable(state, 0); else state.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void savedStateCreatorRestoresByKind() {
        ExtendableSavedState saved = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle fab = new Bundle();
        saved.extendableStates.put("fab", fab);
        // The bundle is filled after it is put in the map; the map holds the same object, so the
        // parcel still carries expanded = 1.
        fab.putInt("expanded", 1);
        // Kind 0 reads ExtendableSavedState with or without a class loader and makes arrays of
        // that type.
        SavedStateCreator material = new SavedStateCreator(0);
        for (Object state : new Object[]{material.createFromParcel(parcel(saved, false)),
                material.createFromParcel(parcel(saved, false), null)}) {
            assertEquals(1, ((ExtendableSavedState) state).extendableStates.get("fab").getInt("expanded"));
        }
        assertEquals(ExtendableSavedState[].class, material.newArray(2).getClass());

        // Kind 1 expects a parcel holding only a null super state and returns EMPTY_STATE; a
        // non-null one, here the bundle, throws IllegalStateException.
        SavedStateCreator empty = new SavedStateCreator(1);
        assertSame(AbsSavedState.EMPTY_STATE, empty.createFromParcel(parcel(null, true)));
        assertEquals(AbsSavedState[].class, empty.newArray(1).getClass());
        assertThrows(IllegalStateException.class, () -> empty.createFromParcel(parcel(fab, true), null));
    }

    @Test
    public void windowHelperSetsLockScreenBehaviours() {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).get();
        WindowHelper.showOverLockScreen(lock);
        WindowHelper.turnScreenOn(lock);
        assertTrue(shadowOf(lock).getShowWhenLocked() && shadowOf(lock).getTurnScreenOn());
        ClassLoader parent = getClass().getClassLoader();
        // A loader is returned even for a missing file, and its parent is the loader passed in.
        assertSame(parent, WindowHelper.createClassLoader("/nowhere/plugin.apk", parent).getParent());
    }

    @Test
    public void endIconClicksClearToggleAndMask() {
        SearchFragment search = new SearchFragment() {
            @Override public void refreshState() { refreshed[0]++; }
        };
        // Before searchField is set, kind 3 makes no refresh.
        new ActionClickListener(search, 3).onClick(null);
        assertEquals(0, refreshed[0]);
        (search.searchField = new EditText(app)).setText("weather");
        Editable text = search.searchField.getText();
        new ActionClickListener(search, 3).onClick(null);
        // The text is cleared in place: the same Editable stays in the field, now empty.
        assertSame(text, search.searchField.getText());
        assertEquals("", text.toString());
        assertEquals(1, refreshed[0]);

        int[] toggled = {0};
        new ActionClickListener((DropdownFragment) () -> toggled[0]++, 4).onClick(null);
        assertEquals(1, toggled[0]);

        PasswordFragment password = new PasswordFragment() {
            @Override public void refreshState() { refreshed[0]++; }
        };
        EditText field = password.passwordField = new EditText(app);
        field.setText("secret");
        field.setSelection(3);
        ActionClickListener toggle = new ActionClickListener(password, 5);
        // Kind 5 flips the password mask on, then off, keeping the selection end at 3; each click
        // also refreshes, taking the count from 1 to 3.
        toggle.onClick(null);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, field.getSelectionEnd());
        toggle.onClick(null);
        assertNull(field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertEquals(3, refreshed[0]);

        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
        picker.show(fragments, "date");
        fragments.executePendingTransactions();
        assertTrue(picker.isAdded());
        // Kind 6 dismisses the picker, which is no longer added once the pending transactions run.
        new ActionClickListener(picker, 6).onClick(null);
        fragments.executePendingTransactions();
        assertFalse(picker.isAdded());
    }

    @Test
    public void tapModeCountsReleasesWithoutConsumingThem() {
        TapHandler taps = new TapHandler();
        LockScreenTouchListener listener = new LockScreenTouchListener(taps, 1);
        listener.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0);
        // Releases are counted but not consumed, so onTouch returns false and the view still
        // receives them.
        assertFalse(listener.onTouch(null, up));
        assertFalse(listener.onTouch(null, up));
        assertEquals(2, taps.tapCount);
        // Pushing the last tap 1000 ms into the past makes the gap too long, so counting restarts
        // and this release is number 1.
        taps.lastTapTime -= 1000;
        listener.onTouch(null, up);
        assertEquals(1, taps.tapCount);
        taps.lastTapTime = System.currentTimeMillis() + 60_000; // clock set back
        // A last tap in the future gives a negative gap, which also restarts the count at 1.
        listener.onTouch(null, up);
        assertEquals(1, taps.tapCount);
    }

    @Test
    public void fragmentManagerCallbackStartsDisabledThenPops() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        fragments.beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        fragments.executePendingTransactions();
        BackCallbackHolder back = new BackCallbackHolder(fragments);
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        dispatcher.addCallback(back);
        // The holder starts disabled, so this press finds no enabled callback and the back stack
        // keeps its one entry.
        dispatcher.onBackPressed();
        assertEquals(1, fragments.getBackStackEntryCount());
        back.setEnabled(true);
        dispatcher.onBackPressed();
        assertEquals(0, fragments.getBackStackEntryCount());
    }
}
