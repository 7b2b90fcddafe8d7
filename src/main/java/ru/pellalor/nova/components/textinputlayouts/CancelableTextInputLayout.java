/*
 * A text input layout that adds a clear icon at the end of the field. The icon animates in when
 * editing is enabled, the field is focused and holds text, and the feature is switched on.
 * createInflatedView builds the icon and its container and registers a text watcher. Text edits,
 * focus changes and adding an EditText all call updateCloseIconVisibility, which feeds
 * applyCloseIconState and then animateCloseIcon. The methods that touch closeIcon or
 * closeIconContainer need createInflatedView to have run first, and the enabled flag survives
 * recreation through a Bundle.
 */
package ru.pellalor.nova.components.textinputlayouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.customview.view.AbsSavedState;

import ru.melrano.investor.R;

import ui.common.ThemeAttrs;

import inputlayouts.BaseTextInputLayout;

import app.ui.kj0.ClickRouter;

public class CancelableTextInputLayout extends BaseTextInputLayout {

    public ImageView closeIcon;
    public FrameLayout closeIconContainer;
    public boolean closeIconEnabled;
    /**
     * Three states: null before any animation, true once a show animation starts, false once a
     * hide starts. Starting at null, a show request does nothing, while a hide request animates
     * and sets it to false, after which the next show request animates.
     */
    public Boolean closeIconShown;
    public final CloseIconTextWatcher textWatcher = new CloseIconTextWatcher();
    public static final int INITIAL_STATE = 0;

    public CancelableTextInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void updateCloseIconVisibility() {
        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        // All three must hold. A disabled field that is focused and holds text, for example, takes
        // the hide path.
        boolean shouldShowCloseIcon = editText.isEnabled()
                && editText.hasFocus()
                && editText.length() > 0;
        applyCloseIconState(shouldShowCloseIcon);
    }

    public final void applyCloseIconState(final boolean shouldShowCloseIcon) {
        closeIcon.clearAnimation();
        if (closeIconEnabled && shouldShowCloseIcon) {
            // The icon is only shown after it has been hidden at least once
            if (closeIconShown != null) {
                if (!closeIconShown) {
                    animateCloseIcon(0, 1, View.VISIBLE);
                }
            }
        } else {
            // An icon already recorded as hidden is left alone, so repeated edits on an empty
            // field do not restart the fade-out. Likewise, a show animates only from false.
            if (closeIconShown == null || closeIconShown) {
                animateCloseIcon(1, 0, View.GONE);
            }
        }
    }

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // Once the EditText is attached, the icon state is computed from its current text and
        // focus.
        if (view instanceof EditText) {
            updateCloseIconVisibility();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        TextView textInput = getEditText();
        if (textInput != null) {
            textInput.removeTextChangedListener(textWatcher);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final FrameLayout createInflatedView(FrameLayout parent) {
        final Context context = parent.getContext();

        // getDimension returns a float that is truncated to whole pixels. The container fills the
        // height and sits at the end edge.
        final int width = (int) context.getResources().getDimension(R.dimen.ds_padding_large);
        closeIconContainer = new FrameLayout(context);
        closeIconContainer.setLayoutParams(new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        closeIcon = new ImageView(context);
        final FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT);
        iconParams.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.ds_margin_xsmall);
        closeIcon.setLayoutParams(iconParams);

        closeIcon.setContentDescription(context.getString(R.string.ds_delete_text_talkback));

        // Clicks are taken on the whole container, not only on the icon.
        closeIconContainer.setOnClickListener(new ClickRouter(this, 17));

        final Drawable closeIconDrawable = ThemeAttrs.tintDrawable(context,
                R.drawable.ds_ic_24_cross_small,
                R.attr.ds_iconSecondary);

        closeIcon.setImageDrawable(closeIconDrawable);
        final int imageBackground = ThemeAttrs.resolveIconResId(
                android.R.attr.selectableItemBackgroundBorderless, context);
        closeIcon.setBackgroundResource(imageBackground);

        final EditText editText = getEditText();
        // A field that is already disabled starts with the container hidden.
        if (editText != null && !editText.isEnabled()) {
            closeIconContainer.setVisibility(View.GONE);
        }

        TextView textInput = getEditText();
        if (textInput != null) {
            textInput.addTextChangedListener(textWatcher);
        }

        closeIconContainer.addView(closeIcon);
        return closeIconContainer;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle written by onSaveInstanceState, and any other state type
        // throws ClassCastException. A missing parent state falls back to EMPTY_STATE, and a
        // missing flag reads as false, which disables the icon.
        Bundle saved = (Bundle) state;

        Parcelable superState = saved.getParcelable("super");
        if (superState == null) {
            superState = AbsSavedState.EMPTY_STATE;
        }

        super.onRestoreInstanceState(superState);

        setEnableCloseIconImage(saved.getBoolean("enable_close_icon"));
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();

        state.putParcelable("super", super.onSaveInstanceState());
        state.putBoolean("enable_close_icon", closeIconEnabled);

        return state;
    }

    /**
     * The flag is stored before updateCloseIconVisibility because applyCloseIconState reads it.
     * Enabling shows the container, but the icon's own fade still follows focus and text.
     */
    public void setEnableCloseIconImage(boolean enable) {
        closeIconContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        this.closeIconEnabled = enable;
        updateCloseIconVisibility();
        setEnableInflatedView(enable);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        EditText textView = getEditText();
        if (textView != null) {
            textView.setOnEditorActionListener(listener);
        }
    }

    @Override
    protected void onFocusedChanged(boolean focused) {
        updateCloseIconVisibility();
    }

    public void setText(String text) {
        TextView textView = getEditText();
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void animateCloseIcon(float initialAlpha, float finalAlpha, final int visibility) {
        // Recorded before the animation runs, so calls made during it already see the target
        // state.
        closeIconShown = visibility == View.VISIBLE;
        // The container stays visible for the whole animation and takes its final visibility only
        // on end or cancel, so a hide ends at GONE.
        closeIconContainer.setVisibility(View.VISIBLE);

        // Alpha and scale share the same values, so the icon grows from nothing while fading in
        // and shrinks while fading out.
        closeIcon.setAlpha(initialAlpha);
        closeIcon.setScaleX(initialAlpha);
        closeIcon.setScaleY(initialAlpha);

        closeIcon.animate()
                .alpha(finalAlpha)
                .scaleX(finalAlpha)
                .scaleY(finalAlpha)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        closeIconContainer.setVisibility(visibility);
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        closeIconContainer.setVisibility(visibility);
                    }
                })
                .start();
    }

    /**
     * Only afterTextChanged acts, re-checking the icon after every edit, including edits made
     * through setText.
     */
    public final class CloseIconTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            updateCloseIconVisibility();
        }
    }
}
