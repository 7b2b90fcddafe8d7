/*
 * A composite agreement row that inflates a checkbox, a title and a divider into this
 * ConstraintLayout and exposes setters for their text, state, tint, visibility and accessibility
 * description. The constructor reads the XML attributes and passes each one to a public setter, so
 * the XML and code paths share the same logic. Every title change ends in
 * setCheckboxContentDescription, which keeps the checkbox and the row described by the explicit
 * description or, failing that, by the title. setTitleWithLink renders HTML into the title and
 * replaces its URL links with one span that calls the given listener.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;

import java.util.regex.Matcher;

import kotlin.text.StringsKt;

import ui.common.ClickableLinkSpan;
import ui.common.CharSequenceUtilsKt;
import ui.common.LinkPatterns;
import ui.common.ThemeAttrs;
import listeners.AmountPresenter;

import ru.melrano.investor.R;

/**
 * Поле с чекбоксом для вопросов согласия
 */
public final class AgreementCheckableField extends ConstraintLayout {

    public static final int INITIAL_STATE = 0;
    /**
     * Bound in the constructor after inflation; all setters write through these three views.
     */
    public final TextView titleTextView;
    public final CheckBox checkBox;
    public final View divider;

    /**
     * Слушатель для {@link CheckBox}
     */
    public interface OnCheckChangeListener {
        /**
         * Receives the checkbox's new state after it changes.
         */
        void onCheckChanged(boolean isChecked);
    }

    public AgreementCheckableField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation has to come before the findViewById calls below. Attaching to this view makes
        // the inflated children direct parts of the row.
        inflater.inflate(R.layout.ds_agreement_field_internal, this, true);

        // Устанавливаем минимальную высоту
        int h = (int) getContext().getResources().getDimension(R.dimen.ds_field_height_s);
        setMinHeight(h);

        titleTextView = findViewById(R.id.title_text_view);
        checkBox = findViewById(R.id.checkbox_view);
        divider = findViewById(R.id.divider_view);

        String title;
        int dividerVisibility;
        boolean check;
        boolean isEnabled;
        boolean isWarning;
        int checkBoxVisibility;
        String checkBoxContentDescription;

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.AgreementCheckableField, 0, R.style.Widget_DS_Field);
        try {
            title = a.getString(R.styleable.AgreementCheckableField_acf_title);
            // Defaults when an attribute is absent: divider GONE, unchecked, enabled, normal tint
            // and checkbox VISIBLE.
            dividerVisibility = a.getInt(R.styleable.AgreementCheckableField_acf_dividerVisibility, View.GONE);
            check = a.getBoolean(R.styleable.AgreementCheckableField_acf_checked, false);
            isEnabled = a.getBoolean(R.styleable.AgreementCheckableField_acf_enabled, true);
            isWarning = a.getBoolean(R.styleable.AgreementCheckableField_acf_warning, false);
            checkBoxVisibility = a.getInt(R.styleable.AgreementCheckableField_acf_checkBoxVisibility, View.VISIBLE);
            checkBoxContentDescription = a.getString(R.styleable.AgreementCheckableField_acf_checkBoxContentDescription);
        } finally {
            a.recycle();
        }

        // setTitleText sets the description from the title first. The explicit description applied
        // afterwards overrides it only if it passes the blank check; otherwise the title stays as
        // the fallback. Keep the title call before the description call.
        setTitleText(title);
        // No listener exists yet at this point, so the initial checked state notifies no one.
        setCheck(check);
        setViewEnabled(isEnabled);
        setDividerVisibility(dividerVisibility);
        setOrangeCheckBox(isWarning);
        setCheckboxContentDescription(checkBoxContentDescription);
        setCheckboxVisibility(checkBoxVisibility);
    }

    /**
     * Геттер заголовка
     *
     * @return Заголовок
     */
    public String getTitleText() {
        return String.valueOf(titleTextView.getText());
    }

    /**
     * Устанавливает текст в title поля
     *
     * @param s текст
     */
    public void setTitleText(@Nullable CharSequence s) {
        titleTextView.setText(s);
        setCheckboxContentDescription(s);
    }

    /**
     * Устанавливает текст в title поля
     *
     * @param resId id ресурса
     */
    public void setTitleText(@StringRes int resId) {
        // The text is read back from the view so that the description uses the resolved resource
        // string rather than the id.
        titleTextView.setText(resId);
        CharSequence text = titleTextView.getText();
        setCheckboxContentDescription(text);
    }

    /**
     * Устанавливает слушателя для поля с чек боксом
     *
     * @param listener слушатель
     */
    public void setCheckChangeListener(@Nullable OnCheckChangeListener listener) {
        // A null listener clears the checkbox's listener. A non-null one is wrapped in an adapter
        // so it can serve as the CompoundButton callback.
        CompoundButton.OnCheckedChangeListener adapter = listener != null ? new AmountPresenter(listener) : null;
        checkBox.setOnCheckedChangeListener(adapter);
    }

    /**
     * Устанавливает состояние чек бокса
     *
     * @param isSelected состояние
     */
    public void setCheck(boolean isSelected) {
        checkBox.setChecked(isSelected);
    }

    /**
     * Устанавливает видимость чек бокса
     *
     * @param visibility видимость (одно из значений {@link View#VISIBLE}, {@link View#INVISIBLE},
     *                   {@link View#GONE}).
     */
    public void setCheckboxVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    /**
     * Устанавливает видимость линии
     *
     * @param visibility видимость (одно из значений {@link View#VISIBLE}, {@link View#INVISIBLE},
     *                   {@link View#GONE}).
     */
    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    /**
     * Устанавливает описание для {@link CheckBox}, если текст не установлен, берется заголовок
     *
     * @param contentDescription новый текст
     */
    public void setCheckboxContentDescription(CharSequence contentDescription) {
        // The same text goes to the checkbox and to the row itself. A value that fails
        // isNotBlankSafe is replaced by the current title text, so an empty description never
        // overrides the title.
        if (CharSequenceUtilsKt.isNotBlankSafe(contentDescription)) {
            checkBox.setContentDescription(contentDescription);
            this.setContentDescription(contentDescription);
        } else {
            CharSequence text = titleTextView.getText();
            checkBox.setContentDescription(text);
            this.setContentDescription(titleTextView.getText());
        }
    }

    /**
     * Устанавливает действие при нажатии на заголовок
     *
     * @param listener действие
     */
    public void setOnTitleClickListener(@Nullable OnClickListener listener) {
        titleTextView.setOnClickListener(listener);
    }

    /**
     * Устанавливает цвет {@link CheckBox}
     *
     * @param warning цвет
     */
    public void setOrangeCheckBox(boolean warning) {
        if (warning) {
            // Each branch replaces the tint list, so switching the flag back and forth restores
            // the normal colour.
            checkBox.setButtonTintList(androidx.core.content.ContextCompat
                    .getColorStateList(getContext(), R.color.ds_btn_check_tint_warning));
        } else {
            checkBox.setButtonTintList(androidx.core.content.ContextCompat
                    .getColorStateList(getContext(), R.color.ds_btn_check_tint));
        }
    }

    /**
     * Устанавливает доступно ли поле к нажатию
     *
     * @param viewEnabled доступность поля
     */
    public void setViewEnabled(boolean viewEnabled) {
        // Only the checkbox and the title are toggled; the container and the divider keep their
        // enabled state.
        checkBox.setEnabled(viewEnabled);
        titleTextView.setEnabled(viewEnabled);
    }

    /**
     * Устанавливает заголовок с форматированием
     *
     * @param html     строка с форматированием
     * @param listener слушатель
     */
    public final void setTitleWithLink(@NonNull String html, @NonNull final OnClickListener listener) {
        int linkDefaultColor = ThemeAttrs.resolveColor(R.attr.ds_linksBasicBrand, getContext());

        // Group 1 of the first match is taken as the text of the link. With no match, the value
        // stays null.
        Matcher matcher = LinkPatterns.ANCHOR_TAG_PATTERN.matcher(html);

        String optionalHrefText = matcher.find() && matcher.groupCount() > 0
                ? matcher.group(1)
                : null;

        // Flag 0 parses the HTML in legacy mode. The parsed text is shown at once, so it stays
        // visible even on the early return below.
        Spanned spanned = HtmlCompat.fromHtml(html, 0);
        titleTextView.setText(spanned);

        CharSequence titleText = titleTextView.getText();
        String text = titleText.toString();
        ClickableLinkSpan clickableLinkSpan = new ClickableLinkSpan(listener);


        // Works out to: use the whole title when no link text was captured (null or empty),
        // otherwise use the captured text.
        String str = ((optionalHrefText == null || optionalHrefText.length() == 0) ? 1 : 0) != 0
                ? text
                : optionalHrefText;

        int startIndexOfLink = StringsKt.indexOf(text, str, 0, false);
        int linkEndIndex = str.length() + startIndexOfLink;
        // If the link text is not found in the rendered text, no span is added. The title keeps
        // its parsed links and only the description is refreshed.
        if (startIndexOfLink == -1 || startIndexOfLink > text.length()) {
            // no need to set click on text
            setCheckboxContentDescription(titleTextView.getText());
            return;
        }

        // The text held by the view is edited in place here, so no setText call is needed. In this
        // branch only the click span is added, not the colour span.
        if (titleText instanceof Spannable) {
            final Spannable spannableText = (Spannable) titleText;
            URLSpan[] spans = spannableText
                    .getSpans(0, spannableText.length(), URLSpan.class);
            // Removing every URLSpan leaves the span tied to the listener as the only link.
            for (URLSpan span : spans) {
                spannableText.removeSpan(span);
            }
            spannableText.setSpan(clickableLinkSpan, startIndexOfLink, linkEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // This is a separate copy of the text, so it must be set back on the view after the
            // spans are added.
            final SpannableString spannableString = SpannableString.valueOf(titleText);
            URLSpan[] spans = spannableString
                    .getSpans(0, spannableString.length(), URLSpan.class);
            for (URLSpan span : spans) {
                spannableString.removeSpan(span);
            }
            spannableString.setSpan(clickableLinkSpan, startIndexOfLink, linkEndIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // set link color
            spannableString.setSpan(new ForegroundColorSpan(linkDefaultColor), startIndexOfLink,
                    linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTextView.setText(spannableString);
        }

        Context context = titleTextView.getContext();
        AccessibilityManager accessibilityManager = null;
        if (context != null) {
            accessibilityManager = (AccessibilityManager) context
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
        }

        // All three checks must pass. A missing service or disabled accessibility counts as no
        // touch exploration.
        boolean isTouchExplorationEnabled = accessibilityManager != null
                && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();

        if (isTouchExplorationEnabled) {
            // With touch exploration on, a tap on the title view itself also runs the listener,
            // besides the span.
            titleTextView.setOnClickListener(listener);
        }

        // Turn on link
        MovementMethod movementMethod = titleTextView.getMovementMethod();
        if (movementMethod == null || !(movementMethod instanceof LinkMovementMethod)) {
            // Clickable spans receive taps only under a LinkMovementMethod. An existing one is
            // kept as it is.
            titleTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Uses the final plain text of the title, so the description matches what is displayed.
        setCheckboxContentDescription(titleTextView.getText());
    }
}
