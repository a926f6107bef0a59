package app.callbacks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.*;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final int[] refreshed = {0};

    private Context wrap(Context context, String theme) {
        org.robolectric.android.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.TextInputEditText.FilledBox");
        if (theme != null) attrs.addAttribute(android.R.attr.theme, theme);
        return ThemeWrapper.wrap(context, attrs.build(), 0, 0);
    }

    private static int editTextStyle(Context c) {
        TypedValue v = new TypedValue();
        c.getTheme().resolveAttribute(R.attr.editTextStyle, v, true);
        return v.resourceId;
    }

    @Test
    public void wrapAppliesTheOverlayOnceWithTheViewThemeOnTop() {
        Context wrapped = wrap(app, null);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox,
                ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(R.style.Widget_MaterialComponents_TextInputEditText_FilledBox, editTextStyle(wrapped));
        assertSame(wrapped, wrap(wrapped, null));
        assertSame(app, ThemeWrapper.wrap(app, Robolectric.buildAttributeSet().build(), 0, 0));
        Context themed = wrap(app, "@style/ThemeOverlay.MaterialComponents.TextInputEditText.OutlinedBox");
        assertEquals(R.style.Widget_MaterialComponents_TextInputEditText_OutlinedBox, editTextStyle(themed));
    }

    private int lineHeight(int theme, int appearance) {
        Context ctx = new ContextThemeWrapper(app, theme);
        ThemedTextView view = new ThemedTextView(ctx, null, 0);
        view.setLineHeight(50);
        view.setTextAppearance(ctx, appearance);
        return view.getLineHeight();
    }

    @Test
    public void textAppearanceLineHeightAppliesOnlyWhenEnabledAndSet() {
        assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithLineHeight));
        assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithThemeLineHeightAttribute));
        assertEquals(50, lineHeight(R.style.TestThemeWithLineHeightDisabled, R.style.TestStyleWithLineHeight));
        assertEquals(50, lineHeight(R.style.TestThemeWithLineHeight, R.style.TestStyleWithoutLineHeight));
    }

    @Test
    public void committedContentGoesToTheHandlerFirst() {
        List<Object> handled = new ArrayList<>(), passedOn = new ArrayList<>();
        BaseInputConnection target = new BaseInputConnection(new View(app), false) {
            @Override public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                return passedOn.add(info);
            }
        };
        InputContentInfo info = new InputContentInfo(Uri.parse("content://media/1"),
                new ClipDescription("gif", new String[]{"image/gif"}));
        boolean[] accept = {true};
        CommitContentWrapper wrapper = new CommitContentWrapper(target, (content, flags, opts) -> {
            handled.add(content);
            return accept[0];
        });

        assertTrue(wrapper.commitContent(info, 0, null));
        InputContentInfoCompat content = (InputContentInfoCompat) handled.get(0);
        assertSame(info, content.unwrap());
        assertEquals(info.getContentUri(), content.getContentUri());
        assertTrue(passedOn.isEmpty());
        accept[0] = false;
        assertTrue(wrapper.commitContent(info, 0, null));
        assertSame(info, passedOn.get(0));
        wrapper.commitContent(null, 0, null);
        assertNull(handled.get(2));
    }

    private static Parcel parcel(Parcelable state, boolean asSuperState) {
        Parcel p = Parcel.obtain();
        if (asSuperState) p.writeParcelable(state, 0); else state.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void savedStateCreatorRestoresByKind() {
        ExtendableSavedState saved = new ExtendableSavedState(AbsSavedState.EMPTY_STATE);
        Bundle fab = new Bundle();
        fab.putInt("expanded", 1);
        saved.extendableStates.put("fab", fab);
        SavedStateCreator material = new SavedStateCreator(0);
        ExtendableSavedState plain = (ExtendableSavedState) material.createFromParcel(parcel(saved, false));
        ExtendableSavedState loaded = (ExtendableSavedState) material.createFromParcel(parcel(saved, false), null);
        assertEquals(1, plain.extendableStates.get("fab").getInt("expanded"));
        assertEquals(1, loaded.extendableStates.get("fab").getInt("expanded"));
        assertEquals(ExtendableSavedState[].class, material.newArray(2).getClass());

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
        Activity other = Robolectric.buildActivity(Activity.class).get();
        WindowHelper.showOverActivity(other);
        assertTrue(shadowOf(other).getShowWhenLocked());
        ClassLoader parent = getClass().getClassLoader();
        assertSame(parent, WindowHelper.createClassLoader("/nowhere/plugin.apk", parent).getParent());
    }

    @Test
    public void endIconClicksClearToggleAndMask() {
        SearchFragment search = new SearchFragment() {
            @Override public void refreshState() { refreshed[0]++; }
        };
        new ActionClickListener(search, 3).onClick(null);
        assertEquals(0, refreshed[0]);
        search.searchField = new EditText(app);
        search.searchField.setText("weather");
        Editable text = search.searchField.getText();
        new ActionClickListener(search, 3).onClick(null);
        assertSame(text, search.searchField.getText());
        assertEquals("", text.toString());
        assertEquals(1, refreshed[0]);

        int[] toggled = {0};
        new ActionClickListener((DropdownFragment) () -> toggled[0]++, 4).onClick(null);
        assertEquals(1, toggled[0]);

        PasswordFragment password = new PasswordFragment() {
            @Override public void refreshState() { refreshed[0]++; }
        };
        password.passwordField = new EditText(app);
        password.passwordField.setText("secret");
        password.passwordField.setSelection(3);
        ActionClickListener toggle = new ActionClickListener(password, 5);
        toggle.onClick(null);
        assertTrue(password.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, password.passwordField.getSelectionEnd());
        toggle.onClick(null);
        assertNull(password.passwordField.getTransformationMethod());
        assertEquals(3, password.passwordField.getSelectionEnd());
        assertEquals(3, refreshed[0]);

        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker().build();
        assertThrows(RuntimeException.class, () -> new ActionClickListener(picker, 6).onClick(null));
    }

    @Test
    public void tapModeCountsReleasesAndLetsTheViewClick() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(screen);
        screen.setContentView(view);
        int[] clicks = {0};
        view.setOnClickListener(v -> clicks[0]++);
        TapHandler taps = new TapHandler();
        LockScreenTouchListener listener = new LockScreenTouchListener(taps, 1);
        view.setOnTouchListener(listener);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, taps.tapCount);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);

        assertFalse(listener.onTouch(view, up));
        assertEquals(2, taps.tapCount);
        taps.lastTapTime -= 1000;
        listener.onTouch(view, up);
        assertEquals(1, taps.tapCount);
        taps.lastTapTime = System.currentTimeMillis() + 60_000; // clock set back
        listener.onTouch(view, up);
        assertEquals(1, taps.tapCount);
    }

    @Test
    public void fragmentManagerCallbackStartsDisabledThenPopsTheBackStack() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get()
                .getSupportFragmentManager();
        fragments.beginTransaction().add(new Fragment(), "page").addToBackStack(null).commit();
        fragments.executePendingTransactions();
        BackCallbackHolder back = new BackCallbackHolder(fragments);
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        dispatcher.addCallback(back);
        dispatcher.onBackPressed();
        assertEquals(1, fragments.getBackStackEntryCount());
        back.setEnabled(true);
        dispatcher.onBackPressed();
        assertEquals(0, fragments.getBackStackEntryCount());
    }
}
