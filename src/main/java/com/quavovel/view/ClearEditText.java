/*
 * Shows a clear icon as the right compound drawable while the field has focus and text.
 * updateClearIcon recomputes that from focus and text changes, and onTouchEvent empties the field
 * when a finger lifts inside the icon's strip.
 */
package com.quavovel.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.quavovel.R;

/**
 * EditText with an end icon shown while it has focus and text; a tap on the icon empties it.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * The bounds are set once in the constructor because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws with the bounds already set.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        // Delegates with null attrs so that both constructors load the icon.
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_edit_clear);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables (left, top, right, bottom) is the right drawable; the
        // hit test applies only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Only x is tested; e.g. width 600, paddingRight 20 and an icon 48 wide hit for x from
            // 532 to 580, at any y.
            int right = getWidth() - getPaddingRight();
            if (event.getX() <= right && event.getX() >= right - clearDrawable.getBounds().width()) {
                // The empty text runs onTextChanged, which hides the icon; returning true keeps
                // super from also moving the cursor for this tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // The super constructor sets the text before clearDrawable exists.
        if (clearDrawable == null) return;
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The drawables are reset only when visibility changes, keeping the other three, so typing
        // does not re-set them on every character.
        if ((drawables[2] != null) != visible) {
            setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
        }
    }
}
