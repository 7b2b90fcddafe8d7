/*
 * Shows a countdown as a centred whole-second number inside a circular arc whose sweep is
 * remainingSeconds / startSeconds of a full turn. startAnimation runs a linear ValueAnimator from
 * the current remaining time to zero at one unit per second, redrawing on each frame. The animator
 * field is set from startAnimation until the animation ends or is cancelled. While set, it blocks
 * changes to the start value, pauses and resumes with window attachment, and is saved as the
 * running flag, so a restored view restarts from the saved remaining time. The text colour follows
 * the drawable state through a ColorStateList.
 */
package ru.pellalor.nova.core.view.timer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Locale;

import ui.common.FontLoader;

import ru.pellalor.nova.core.utils.FontEnum;
import ru.melrano.investor.R;

/**
 * Представление для отображения обратного отсчета.
 * Визуально представляет из себя круг с бегущей по периметру полосой. Внутри круга расположен текст с цифрами.
 *
 * @implNote Может отображать обратный отсчет в диапазоне [0, {@link #getStartSeconds()}] секунд.
*/
public class CountDownTimerView extends View {
    /**
     * Used only to format the range error message.
     */
    public static final Locale LOCALE_RU = new Locale("RU");
    public final Paint textPaint;
    public final Paint strokePaint;
    public final Rect textBounds;
    /**
     * Must be non-null whenever updateTextColor runs, since the colour is resolved from it on each
     * state change.
     */
    public ColorStateList textColor;
    /**
     * Kept within 3..9 by setStartSecondsInternal; it is the divisor for the arc sweep.
     */
    public int startSeconds;
    /**
     * Counts down as a float, so the arc moves smoothly while the text shows the rounded value.
     */
    public float remainingSeconds;
    public ValueAnimator animator;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ds_countDownTimerViewStyle);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(FontLoader.loadFont(context, FontEnum.SB_SANS_REGULAR));
        textPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        textBounds = new Rect();

        final TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.CountDownTimerView,
                R.attr.ds_countDownTimerViewStyle, R.style.Widget_DS_CountDownTimerView
        );
        try {
            textPaint.setTextSize(a.getDimension(R.styleable.CountDownTimerView_android_textSize, 0));
            textColor = a.getColorStateList(R.styleable.CountDownTimerView_android_textColor);
            updateTextColor();
            strokePaint.setColor(a.getColor(R.styleable.CountDownTimerView_cdtv_strokeColor, Color.BLACK));
            strokePaint.setStrokeWidth(a.getDimension(R.styleable.CountDownTimerView_cdtv_strokeWidth, 0));
            // Defaults to 9 when the style sets no start value, and passes the same range check as
            // setStartSeconds.
            setStartSecondsInternal(a.getInteger(R.styleable.CountDownTimerView_cdtv_startSeconds, 9));
        } finally {
            a.recycle();
        }
    }

    public void setStartSeconds(int startSeconds) {
        setStartSecondsInternal(startSeconds);
        invalidate();
    }

    public int getStartSeconds() {
        return startSeconds;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
        updateTextColor();
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        strokePaint.setColor(progressColor);
        invalidate();
    }

    public void setProgressStrokeWidth(float progressStrokeWidth) {
        strokePaint.setStrokeWidth(progressStrokeWidth);
        // Stroke width and text size feed getDesiredDimension, so these setters request layout,
        // while colour changes only invalidate.
        requestLayout();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
    }

    /**
     * The text box is the larger of the width of "M" and the font's top-to-bottom height, plus one
     * stroke width on each side. Stroke 4, "M" width 20 and height 28 give round(8 + 28) = 36.
     */
    private int getDesiredDimension() {
        final float progressWidth = strokePaint.getStrokeWidth();
        final float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        final float textWidth = textPaint.measureText("M");
        return Math.round(2 * progressWidth + Math.max(textWidth, textHeight));
    }

    private void setStartSecondsInternal(int startSeconds) {
        // Accepts 3 to 9 inclusive; 2 or 10 throw IllegalArgumentException before any state
        // changes.
        if (startSeconds < 3 || startSeconds > 9) {
            throw new IllegalArgumentException(String.format(
                    LOCALE_RU,
                    "Допустимое начальное значение \"Осталось секунд\" должно быть в промежутке от %d до %d включительно",
                    3, 9));
        }

        // Refused while an animator is set; otherwise the remaining time is reset to the full
        // start value.
        if (animator != null) {
            throw new IllegalStateException("Не следует менять значение таймера посреди анимации");
        } else {
            this.startSeconds = startSeconds;
            this.remainingSeconds = startSeconds;
        }
    }

    public final void startAnimation() {
        // Cancelling fires the old animator's end listener, which clears the field before the new
        // animator is assigned.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(remainingSeconds, 0);
        animator.setInterpolator(new LinearInterpolator());
        // Keeps one second per unit: starting from 9 the run takes 9000 ms, and restarting at 4.2
        // it takes 4200 ms.
        animator.setDuration(Math.round(remainingSeconds * 1000));
        animator.addUpdateListener(animation -> {
            remainingSeconds = (Float) animation.getAnimatedValue();
            // Assigning the field does not redraw, so invalidate shows the new remaining time.
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the field allows setStartSeconds again and makes the saved running flag
                // false.
                CountDownTimerView.this.animator = null;
            }
        });
        animator.start();
    }

    public final boolean updateTextColor() {
        // Returns whether the resolved colour changed, so drawableStateChanged redraws only when
        // needed.
        final int[] state = getDrawableState();
        final int prevColor = textPaint.getColor();
        final int color = textColor.getColorForState(state, textColor.getDefaultColor());
        textPaint.setColor(color);
        return prevColor != color;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        if (updateTextColor()) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing keeps remainingSeconds where it stopped, and the resume on reattach continues
        // from there.
        if (animator != null) {
            animator.pause();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // Drawing is shifted into the padded content area and clipped to it, so the arc and text
        // stay inside the padding.
        canvas.translate(getPaddingLeft(), getPaddingTop());

        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        canvas.clipRect(0, 0, maxWidth, maxHeight);

        int centerX = maxWidth / 2;
        int centerY = maxHeight / 2;

        // Math.round gives the shown number, so 4.5 displays 5 while the arc is at half.
        final String text = String.valueOf(Math.round(remainingSeconds));
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Subtracting the bounds' exact centre, which is negative for glyphs above the baseline,
        // centres the digits vertically. For example, bounds from -30 to 0 put the baseline 15 px
        // below centre.
        canvas.drawText(text, centerX, centerY - textBounds.exactCenterY(), textPaint);
        // The sweep is proportional to the time left: 4.5 of 9 seconds gives 180 degrees, starting
        // at -90 (the top) and going clockwise.
        float sweepAngle = remainingSeconds * 360 / startSeconds;
        float strokeWidth = strokePaint.getStrokeWidth();
        // The stroke straddles the oval edge, so insetting the oval by a full stroke width leaves
        // half a stroke of room inside the clip.
        canvas.drawArc(
                strokeWidth,
                strokeWidth,
                maxWidth - strokeWidth,
                maxHeight - strokeWidth,
                -90f,
                sweepAngle,
                false,
                strokePaint
        );
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getDesiredDimension();
        // Adds padding, respects the minimum size, and then lets resolveSizeAndState fit the
        // result to the parent's spec.
        int desiredWidth = Math.max(size + getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        int desiredHeight = Math.max(size + getPaddingTop() + getPaddingBottom(), getMinimumHeight());

        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by onSaveInstanceState. Fields are assigned without
        // the range and animator checks, and a running countdown restarts from the saved remaining
        // time.
        CountDownTimerView.SavedState ss = (CountDownTimerView.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        startSeconds = ss.startSecondsState;
        remainingSeconds = ss.remainingSecondsState;
        if (ss.isRunning) {
            startAnimation();
        }
        invalidate();
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return new CountDownTimerView.SavedState(
                super.onSaveInstanceState(), startSeconds, remainingSeconds, animator != null);
    }

    public interface OnCountDownFinishListener {
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<CountDownTimerView.SavedState> CREATOR =
                new CountDownTimerView.SavedState.SavedStateCreator();
        public final int startSecondsState;
        public final float remainingSecondsState;
        public final boolean isRunning;

        public SavedState(Parcelable superState, int startSecondsState, float remainingSecondsState, boolean isRunning) {
            super(superState);
            this.startSecondsState = startSecondsState;
            this.remainingSecondsState = remainingSecondsState;
            this.isRunning = isRunning;
        }

        /**
         * Reads an int, a float, then the flag as an int, in the order writeToParcel writes them;
         * any positive int counts as running.
         */
        public SavedState(Parcel source) {
            super(source);
            this.startSecondsState = source.readInt();
            this.remainingSecondsState = source.readFloat();
            this.isRunning = source.readInt() > 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.startSecondsState);
            out.writeFloat(this.remainingSecondsState);
            out.writeInt(this.isRunning ? 1 : 0);
        }

        public static final class SavedStateCreator implements Parcelable.Creator<CountDownTimerView.SavedState> {
            public SavedStateCreator() {
            }

            @Override
            public CountDownTimerView.SavedState createFromParcel(Parcel source) {
                return new CountDownTimerView.SavedState(source);
            }

            @Override
            public CountDownTimerView.SavedState[] newArray(int size) {
                return new CountDownTimerView.SavedState[size];
            }
        }
    }
}
