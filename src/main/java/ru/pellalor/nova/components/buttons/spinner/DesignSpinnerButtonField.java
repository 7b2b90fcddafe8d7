/*
 * A wide action button that can switch into a busy state, in which a spinner and a cancel cross
 * fade in over it. The constructor inflates the progress and cross views, builds a ButtonView
 * styled by the buttonType attribute and adds it behind them, and leaves both overlay views fully
 * transparent. showProgress and hideButtons switch between the two states through the
 * progressShown flag. Each runs a two-stage 200 ms animation, swaps the button's click listener
 * and moves accessibility focus between the button and the cross. The listener given to
 * setOnButtonClickListener is kept so that hideButtons can put it back.
 */
package ru.pellalor.nova.components.buttons.spinner;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.animation2.SpinnerAnimationListener;
import app.ui.segment.SegmentAnimatorListener;
import app.ui.segment.SegmentListenerBuilder;
import app.util.DispatchingListener;
import ui.button.ButtonView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import ui.clicks.ClickHandler;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;
import ui.design.animation.AnimatedValueUpdater;
import ui.design.animation.CancelCallback;

import ru.melrano.investor.R;

public class DesignSpinnerButtonField extends FrameLayout {

    public final ProgressBar progressView;

    public final ImageView cancelView;

    /**
     * Listener last given to setOnButtonClickListener. showProgress replaces the button's
     * listener, and hideButtons reinstalls this one afterwards.
     */
    public View.OnClickListener buttonClickListener;

    public CancelCallback animationCancelListener;

    public ButtonView actionButton;

    public boolean cancelable = true;

    // true while the progress and cancel views are shown
    public boolean progressShown = false;

    /**
     * Attached only to the hide animation set, so its end callback runs once the button has faded
     * back in after hideButtons.
     */
    public final SegmentAnimatorListener animatorListener;

    public void setButtonText(CharSequence text) {
        this.actionButton.setText(text);
    }

    public void setButtonText(int resourceId) {
        this.actionButton.setText(resourceId);
    }

    /**
     * Attribute indices follow the DesignSpinnerButtonField styleable: 0 is the text, 1 is
     * cancelable (default true) and 2 is the button type (default 0). Values not set in XML come
     * from Widget_DS_Field.
     */
    public DesignSpinnerButtonField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.ds_spinner_button_internal, this);
        this.progressView = findViewById(R.id.dsbf_progress_view);
        this.cancelView = findViewById(R.id.dsbf_cross_view);

        String text;
        int buttonType = 0;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignSpinnerButtonField, 0, R.style.Widget_DS_Field);
        try {
            text = typedArray.getString(0);
            buttonType = typedArray.getInt(2, 0);
            cancelable = typedArray.getBoolean(1, true);
        } finally {
            typedArray.recycle();
        }
        final ColorStateList progressTint;
        final ColorStateList cancelTint;
        // The button type picks the button style and the tint for the spinner and the cross: 1 is
        // warning, 2 inverse brand, 3 inverse warning, and 0 or any other value brand. The style
        // is passed both wrapped in the context and as the style argument.
        switch (buttonType) {
            case 2:
                actionButton = new ButtonView(new ContextThemeWrapper(context, R.style.Widget_DS_Button_Inverse_Brand), R.style.Widget_DS_Button_Inverse_Brand);
                progressTint = ThemeAttrs.resolveColorStateList(R.attr.ds_buttonContentBrand, context);
                cancelTint = ThemeAttrs.resolveColorStateList(R.attr.ds_buttonContentBrand, context);
                break;
            case 1:
                actionButton = new ButtonView(new ContextThemeWrapper(context, R.style.Widget_DS_Button_Warning), R.style.Widget_DS_Button_Warning);
                progressTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconConstant, context);
                cancelTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconConstant, context);
                break;
            case 3:
                actionButton = new ButtonView(new ContextThemeWrapper(context, R.style.Widget_DS_Button_Inverse_Warning), R.style.Widget_DS_Button_Inverse_Warning);
                progressTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconWarning, context);
                cancelTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconWarning, context);
                break;
            default:
                actionButton = new ButtonView(new ContextThemeWrapper(context, R.style.Widget_DS_Button_Brand), R.style.Widget_DS_Button_Brand);
                progressTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconConstant, context);
                cancelTint = ThemeAttrs.resolveColorStateList(R.attr.ds_iconConstant, context);
        }
        // Index 0 makes the button the first child, so FrameLayout draws it beneath the inflated
        // progress and cross views.
        addView(actionButton, 0);

        // The button takes the full width minus a medium margin on each side, with wrap-content
        // height.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.ds_margin_medium));
        params.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.ds_margin_medium));
        actionButton.setLayoutParams(params);

        // If the drawable can't be resolved, the ProgressBar keeps its default indeterminate
        // drawable and no tint is applied to it.
        Drawable drawable = ViewResourcesKt.getDrawableSafe(context, R.drawable.ds_progress_indeterminate_anim_thin_material);
        if (drawable != null) {
            this.progressView.setIndeterminateDrawable(drawable);
            this.progressView.setIndeterminateTintList(progressTint);
        }
        cancelView.setImageTintList(cancelTint);

        setButtonText(text);
        // Both overlay views start fully transparent, and showProgress later fades them to alpha
        // 1.
        this.cancelView.setAlpha(0f);
        this.progressView.setAlpha(0f);

        SegmentListenerBuilder listenerBuilder = new SegmentListenerBuilder();
        listenerBuilder.onEnd = new DispatchingListener(this, 26);
        this.animatorListener = new SegmentAnimatorListener(listenerBuilder);
        // The spinner is never announced, while the cross gets a delegate that marks it important
        // and labels its role as a button.
        this.progressView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setAccessibilityDelegate(cancelView, getActionButtonDelegate());
    }

    /**
     * Delegate attached to cancelView in the constructor. After the default node setup, it forces
     * the node to be important for accessibility and sets the role description from
     * ds_talkback_button, so screen readers announce the cross as a button.
     */
    private AccessibilityDelegateCompat getActionButtonDelegate() {
        return new AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                AccessibilityNodeInfo nodeInfo = info.unwrap();
                nodeInfo.setImportantForAccessibility(true);
                info.setRoleDescription(DesignSpinnerButtonField.this.getResources().getString(R.string.ds_talkback_button));
            }
        };
    }

    /**
     * Does nothing while progress is already shown. Otherwise the overlays become visible at alpha
     * 0, and alphaAnimator counts from 255 to 0 over 200 ms. Only after it ends do the cross and
     * spinner fade to alpha 1 together over another 200 ms, about 400 ms in all.
     * AnimatorSet.setDuration and setInterpolator apply to every child animation.
     */
    public final void showProgress() {
        if (!this.progressShown) {
            this.cancelView.setVisibility(View.VISIBLE);
            this.progressView.setVisibility(View.VISIBLE);
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(255, 0);
            alphaAnimator.addUpdateListener(new SpinnerAnimationListener(this, 1));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet
                    .play(ObjectAnimator.ofFloat(cancelView, "alpha", 1f))
                    .with(ObjectAnimator.ofFloat(progressView, "alpha", 1f))
                    .after(alphaAnimator);
            animatorSet.start();
            // While busy, taps on the button go to this handler instead of buttonClickListener,
            // which hideButtons restores later.
            this.actionButton.setOnClickListener(new ClickHandler(this, 10));
            // For the busy state, accessibility focus moves from the button to the cross.
            this.actionButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.cancelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            this.progressShown = true;
        }
    }

    /**
     * Mirror of showProgress, and does nothing unless progress is shown. The cross and spinner
     * fade to 0 together, then alphaAnimator runs from 0 to 255, each stage taking 200 ms. The
     * overlay views are not set invisible here. progressShown turns false at once, so a
     * showProgress call during the fade-out starts its own animation set right away.
     */
    public final void hideButtons() {
        if (this.progressShown) {
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            alphaAnimator.addUpdateListener(new AnimatedValueUpdater(this, 0));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(new FastOutSlowInInterpolator());
            animatorSet
                    .play(ObjectAnimator.ofFloat(cancelView, "alpha", 0f))
                    .with(ObjectAnimator.ofFloat(progressView, "alpha", 0f))
                    .before(alphaAnimator);
            // Only this set carries animatorListener, so its end handler fires after the second
            // stage.
            animatorSet.addListener(animatorListener);
            animatorSet.start();
            // Reinstalls the stored listener. If none was ever set, the value is null and the
            // button is left without a click listener.
            this.actionButton.setOnClickListener(buttonClickListener);
            this.actionButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            this.cancelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.progressShown = false;
        }
    }

    /**
     * Reports the whole field to accessibility services as a Button.
     */
    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    public void setButtonContentDescription(CharSequence contentDescription) {
        this.actionButton.setContentDescription(contentDescription);
    }

    public void setCancelButtonContentDescription(CharSequence contentDescription) {
        this.cancelView.setContentDescription(contentDescription);
    }

    /**
     * Forwards the enabled state to the inner button. The null check covers any call made before
     * the constructor assigns actionButton.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    public void setOnAnimationCancelListener(CancelCallback listener){
        this.animationCancelListener = listener;
    }

    /**
     * Sets the listener on the button at once and remembers it for hideButtons. If progress is
     * currently shown, this replaces the busy-state handler for the rest of that busy state.
     */
    public void setOnButtonClickListener(OnClickListener listener) {
        this.actionButton.setOnClickListener(listener);
        this.buttonClickListener = listener;
    }
}
