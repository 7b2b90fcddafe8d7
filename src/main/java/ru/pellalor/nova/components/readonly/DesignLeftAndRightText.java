package ru.pellalor.nova.components.readonly;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ru.melrano.investor.R;

/**
 * A read-only row: a label on the left, a value on the right and a divider below. Text styles are
 * keys of TEXT_APPEARANCES (0 Footnote1, 3 Footnote1 secondary, as in
 * DesignLeftAndRightTextWithHintAndIcon); the divider takes View visibility constants.
 */
public class DesignLeftAndRightText extends LinearLayout {

    private static final SparseIntArray TEXT_APPEARANCES = new SparseIntArray();

    static {
        TEXT_APPEARANCES.append(0, R.style.TextAppearance_DS_Footnote1);
        TEXT_APPEARANCES.append(1, R.style.TextAppearance_DS_Body1_Critical);
        TEXT_APPEARANCES.append(2, R.style.TextAppearance_DS_Footnote1_Brand);
        TEXT_APPEARANCES.append(3, R.style.TextAppearance_DS_Footnote1_Secondary);
        TEXT_APPEARANCES.append(5, R.style.TextAppearance_DS_Footnote1_Dp_Critical);
        TEXT_APPEARANCES.append(7, R.style.TextAppearance_DS_Body1_Secondary);
        TEXT_APPEARANCES.append(8, R.style.TextAppearance_DS_Body2);
        TEXT_APPEARANCES.append(9, R.style.TextAppearance_DS_Body1);
    }

    private final ImageView iconView;
    private final TextView leftTextView;
    private final TextView rightTextView;
    private final View divider;
    private int leftTextStyle = 3;
    private int rightTextStyle = 0;

    public DesignLeftAndRightText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        iconView = new ImageView(context);
        // The icon is hidden until a caller shows it.
        iconView.setVisibility(GONE);
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        row.addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(leftTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setBackgroundColor(Color.LTGRAY);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) getResources().getDisplayMetrics().density)));
        setLeftTextStyle(leftTextStyle);
        setRightTextStyle(rightTextStyle);
    }

    public CharSequence getLeftText() {
        return leftTextView.getText();
    }

    public void setLeftText(CharSequence text) {
        leftTextView.setText(text);
    }

    public CharSequence getRightText() {
        return rightTextView.getText();
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setLeftText(@StringRes int text) {
        leftTextView.setText(text);
    }

    public void setRightText(@StringRes int text) {
        rightTextView.setText(text);
    }

    /** What a screen reader says for the value instead of its text. */
    public void setRightTextContentDescription(CharSequence description) {
        rightTextView.setContentDescription(description);
    }

    public int getLeftTextStyle() {
        return leftTextStyle;
    }

    public void setLeftTextStyle(int style) {
        leftTextStyle = style;
        leftTextView.setTextAppearance(TEXT_APPEARANCES.get(style, R.style.TextAppearance_DS_Footnote1_Secondary));
    }

    public int getRightTextStyle() {
        return rightTextStyle;
    }

    public void setRightTextStyle(int style) {
        rightTextStyle = style;
        rightTextView.setTextAppearance(TEXT_APPEARANCES.get(style, R.style.TextAppearance_DS_Footnote1_Secondary));
    }

    public int getDividerVisible() {
        return divider.getVisibility();
    }

    public void setDividerVisible(int visibility) {
        divider.setVisibility(visibility);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows or hides the icon before the label; takes View visibility constants. */
    public void setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
    }
}
