/*
 * Adds a clear icon to the AppCompat text field, drawn as its right compound drawable. Every
 * change that affects the icon (text, focus, enabled and delEnabled) goes through updateClearIcon,
 * which decides visibility with isClearIconShown. onTouchEvent uses the same test, so a tap clears
 * the text only while the icon is drawn. The left, top and bottom compound drawables are kept as
 * they are.
 */
package com.priribex.baselib.view.common;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An input field with a clear button: while the delete control is enabled and the field is enabled, focused
 * and not empty, a clear icon shows at its right end, and a tap on it empties the field.
 * Written in Java so Kotlin callers can use both {@code isDelEnabled = x} and {@code setDelEnabled(x)}.
 */
public class OperationEditText extends AppCompatEditText {
    /**
     * Starts true, so the icon works unless a caller turns it off.
     */
    private boolean delEnabled = true;
    private Drawable clearIcon;

    public OperationEditText(Context context) {
        super(context);
        setUp();
    }

    public OperationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public OperationEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Sized from the text size in pixels and truncated: a 42 px text size gives a 54 px
            // icon (42 × 1.3 = 54.6).
            int size = (int) (getTextSize() * 1.3f);
            clearIcon.setBounds(0, 0, size, size);
        }
        // Applies the icon state now that clearIcon exists, because calls made during the super
        // constructor returned early.
        updateClearIcon();
    }

    public boolean isDelEnabled() {
        return delEnabled;
    }

    public void setDelEnabled(boolean delEnabled) {
        this.delEnabled = delEnabled;
        updateClearIcon();
    }

    /** true when the clear icon is on screen and a tap on it clears the text. */
    private boolean isClearIconShown() {
        return clearIcon != null && delEnabled && isEnabled() && hasFocus() && length() > 0;
    }

    private void updateClearIcon() {
        // Called from the super constructor (through onTextChanged) before clearIcon is set.
        if (clearIcon == null) return;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isClearIconShown() ? clearIcon : null;
        // Set only on a change, because setCompoundDrawables lays the view out again.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch zone runs from the icon's left edge to the view's right edge, including the
        // right padding.
        if (isClearIconShown() && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // The whole gesture is consumed, so the press never reaches super and does not move
            // the cursor; the text is cleared on release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The empty text passes through onTextChanged, which hides the icon.
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
