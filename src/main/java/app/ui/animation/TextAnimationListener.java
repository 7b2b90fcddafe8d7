/*
 * On every animator frame, rebuilds the view's text from two parts. The start text stays in the
 * view's current text colour, while the end text is tinted by interpolating between two colours of
 * the view.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import app.text4.TextFormatKt;
import inv.design.view.text.DynamicTextView;

import kotlin.text.Regex;

/**
 * Установка слушателя анимации. Из стартового состояния заданного цвета, он может измениться на
 * конечный цвет при воздействии метода onAnimationUpdate, где и происходит анимация перехода
 * от стартового состояния к конечному
 */
public final class TextAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final String startText;
    public final String endText;
    public final DynamicTextView textView;

    public TextAnimationListener(DynamicTextView textView, String beforeText, String afterText) {
        this.textView = textView;
        this.startText = beforeText;
        this.endText = afterText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        Regex regex = DynamicTextView.Companion.getNumberRegex();

        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final int currentTextColor = textView.getCurrentTextColor();
        TextFormatKt.appendColorSpan(builder, startText, currentTextColor);

        // The fraction runs from the view's current colour toward its current text colour. At
        // fraction 0 the end text has getCurrentColor(), and at 1 it matches the start text's
        // colour.
        final int newColor = (Integer) textView.getArgbEvaluator().evaluate(animator.getAnimatedFraction(),
                textView.getCurrentColor(), textView.getCurrentTextColor());

        TextFormatKt.appendColorSpan(builder, endText, newColor);
        textView.setText(new SpannedString(builder));
    }
}
