/*
 * Deprecated field that pairs a title, subtitle, status line and optional icon with one of four
 * toggle controls (a switch, a checkbox, a radio button or a radio-check button) and shows only
 * the one chosen by the type. All four controls are inflated and kept in step: setCheck,
 * setCheckSilently and setEnable write to every control, while isChecked, the accessibility
 * description and the change listener read or attach to the active one only. The constructor reads
 * XML attributes, then setType picks the visible control and its spoken labels. Accessibility text
 * is built from the visible texts plus the spoken state, and the checked state survives recreation
 * through a Bundle.
 */
package ru.pellalor.nova.components.editable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.customview.view.AbsSavedState;

import ui.color.ColorFilterFactory;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.CompoundButtonCompat;

import radio.group.CheckedChangeAdapter;

import ui.clicks.ClickHandler;
import ui.common.ThemeAttrs;
import ui.common.ViewResourcesKt;
import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.core.view.details.DesignSwitchView;
import ru.melrano.investor.R;

/**
 * Поле-переключатель
 */
@Deprecated
public final class DesignCheckableField extends ConstraintLayout {

    /**
     * Type 0 selects the switch; 1, 2 and 3 select the checkbox, radio and radio-check controls,
     * and setType and isChecked treat any other value like 0.
     */
    public static final int DEFAULT_TYPE = 0;

    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;
    public final ImageView iconView;
    public final DesignSwitchView switchView;
    public final CheckBox checkBoxView;
    public final RadioButton radioView;
    public final RadioButton radioCheckView;
    public final View dividerView;
    /**
     * Spoken state labels; setType overwrites them for each type, with on/off for the switch and
     * checked/unchecked for the other controls.
     */
    public CharSequence checkedLabel;
    public CharSequence uncheckedLabel;
    /**
     * Announced by setEnable; the disable label is also appended to the accessibility description
     * when the active control is disabled.
     */
    public final CharSequence enableLabel;
    public final CharSequence disableLabel;
    /**
     * Read by isChecked, setControlErrorIfPossible, setToggleColor, setCheckChangeListener and the
     * accessibility delegate; assigning it directly instead of through setType leaves the visible
     * control and the labels unchanged.
     */
    public int type;
    /**
     * When true, setCheck puts the title in front of its state announcement.
     */
    public boolean needPronounceTitle;

    public DesignCheckableField(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        checkedLabel = getResources().getText(R.string.ds_talkback_checked);
        uncheckedLabel = getResources().getText(R.string.ds_talkback_unchecked);
        enableLabel = getResources().getText(R.string.ds_talkback_enable);
        disableLabel = getResources().getText(R.string.ds_talkback_disable);
        needPronounceTitle = false;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inner layout to this view, so the findViewById calls below resolve against
        // it and must run after inflation.
        inflater.inflate(R.layout.ds_checkable_field_internal, this, true);


        setMinHeight((int)
                getContext().getResources().getDimension(R.dimen.ds_field_height_s));

        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_text_view);
        subtitleView = findViewById(R.id.subtitle_text_view);
        statusView = findViewById(R.id.status_text_view);

        switchView = findViewById(R.id.switch_view);
        checkBoxView = findViewById(R.id.checkbox_view);
        radioView = findViewById(R.id.radio_view);
        radioCheckView = findViewById(R.id.radiocheck_view);

        dividerView = findViewById(R.id.divider_view);

        // Attributes not set in XML fall back to the Widget_DS_Field style.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DesignCheckableField, 0, R.style.Widget_DS_Field);
        try {
            // тип нужен раньше остальных атрибутов: от него зависит setControlErrorIfPossible
            type = arr.getInt(R.styleable.DesignCheckableField_dcf_type, DEFAULT_TYPE);
            CharSequence title = arr.getText(R.styleable.DesignCheckableField_dcf_titleText);
            CharSequence subtitle = arr.getText(R.styleable.DesignCheckableField_dcf_subtitleText);
            CharSequence status = arr.getText(R.styleable.DesignCheckableField_dcf_statusText);

            setTitleText(title);
            setSubtitleText(subtitle);
            setStatusText(status);

            // Setting the status text does not change its visibility, so the status line stays
            // hidden unless dcf_statusVisibility makes it visible (default GONE).
            setStatusVisibility(arr.getInt(R.styleable.DesignCheckableField_dcf_statusVisibility, GONE));

            Drawable icon = arr.getDrawable(R.styleable.DesignCheckableField_dcf_icon);
            // A missing icon attribute gives null, which hides the icon view.
            setIconImage(icon);
            // The tint defaults to the theme's ds_iconSecondary color.
            setIconImageColor(arr.getColor(R.styleable.DesignCheckableField_dcf_iconColor, ThemeAttrs.resolveColor(R.attr.ds_iconSecondary, context)));
            setDividerVisibility(arr.getInt(R.styleable.DesignCheckableField_dcf_dividerVisibility, GONE));

            // setCheck and setEnable run before layout, so isLaidOut is false and nothing is
            // announced during construction.
            setCheck(arr.getBoolean(R.styleable.DesignCheckableField_dcf_checked, false));
            setEnable(arr.getBoolean(R.styleable.DesignCheckableField_dcf_enabled, true));

            // The attribute is an index into StatusStyle: 0 secondary, 1 warning, 2 brand. Any
            // value outside 0..2 throws ArrayIndexOutOfBoundsException.
            setStatusTexStyle(StatusStyle.values()[arr.getInt(R.styleable.DesignCheckableField_dcf_statusTextStyle, 0)]);
            setControlErrorIfPossible(arr.getBoolean(R.styleable.DesignCheckableField_dcf_controlError, false));
        } finally {
            arr.recycle();
        }

        // Runs after the attributes so the control matching the type becomes the only visible one
        // and the spoken labels match it. The checked and enabled values were already written to
        // all four controls, so none is lost by switching.
        setType(this.type);

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        ViewCompat.setAccessibilityDelegate(this, getDelegate());
    }

    /**
     * Returns a new delegate whose description is rebuilt each time the node is initialised, so it
     * reflects the current texts, visibility and state. Example: no field content description,
     * title "Alerts" visible, subtitle and status gone, type 0, checked and enabled gives "Alerts,
     * " followed by the on label.
     */
    private androidx.core.view.AccessibilityDelegateCompat getDelegate() {
        return new androidx.core.view.AccessibilityDelegateCompat() {
            @Override
            public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                // Platform node, used below to mark the node as important for accessibility.
                AccessibilityNodeInfo infoNodeInfo = info.unwrap();
                super.onInitializeAccessibilityNodeInfo(host, info);

                info.setRoleDescription(getResources().getText(R.string.ds_talkback_control));

                infoNodeInfo.setImportantForAccessibility(true);

                StringBuilder builder = new StringBuilder();

                // The field's own content description replaces all three texts. Otherwise each
                // visible text contributes its content description or, if it has none, its
                // displayed text, followed by a comma.
                if (getContentDescription() != null) {
                    builder.append(getContentDescription());
                    builder.append(", ");
                } else {
                    if (titleView.getVisibility() == VISIBLE) {
                        builder.append(titleView.getContentDescription() == null ? titleView.getText() : titleView.getContentDescription());
                        builder.append(", ");
                    }
                    if (subtitleView.getVisibility() == VISIBLE) {
                        builder.append(subtitleView.getContentDescription() == null ? subtitleView.getText() : subtitleView.getContentDescription());
                        builder.append(", ");
                    }
                    if (statusView.getVisibility() == VISIBLE) {
                        builder.append(statusView.getContentDescription() == null ? statusView.getText() : statusView.getContentDescription());
                        builder.append(", ");
                    }
                }
                // The state label is always added, and the disabled suffix is added when the
                // control chosen by type is disabled; type 0 and unknown types check the switch.
                builder.append(isChecked() ? checkedLabel : uncheckedLabel);
                switch (type) {
                    case 1:
                        if (!checkBoxView.isEnabled()) builder.append(", ").append(disableLabel);
                        break;
                    case 2:
                        if (!radioView.isEnabled()) builder.append(", ").append(disableLabel);
                        break;
                    case 3:
                        if (!radioCheckView.isEnabled()) builder.append(", ").append(disableLabel);
                        break;
                    default:
                        if (!switchView.isEnabled()) builder.append(", ").append(disableLabel);
                        break;
                }

                info.setContentDescription(builder.toString());
            }
        };
    }

    private void setIconImageColor(int color) {
        // SRC_IN keeps the drawable's shape and replaces its colors with the given one.
        iconView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public Drawable getIcon() {
        return iconView.getDrawable();
    }

    public CharSequence getSubtitleText() {
        return subtitleView.getText();
    }

    public String getSubtitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getSubtitleText());
    }

    public CharSequence getTitleText() {
        return titleView.getText();
    }

    public String getTitleAsString() {
        return CharSequenceUtilsKt.orEmptyString(getTitleText());
    }

    public int getType() {
        return type;
    }

    public void setTitleText(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    /**
     * Null or empty text hides the subtitle so that no blank line takes space; non-empty text
     * shows it.
     */
    public void setSubtitleText(final CharSequence charSequence) {
        subtitleView.setText(charSequence);
        if (CharSequenceUtilsKt.isNotEmptyOrNull(charSequence)) {
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * The resource variant always shows the subtitle, even if the resource text is empty.
     */
    public void setSubtitleText(int resId) {
        subtitleView.setVisibility(VISIBLE);
        subtitleView.setText(resId);
    }

    /**
     * Unlike the subtitle, the visibility is left untouched; use setStatusVisibility to show the
     * status line.
     */
    public void setStatusText(CharSequence charSequence) {
        statusView.setText(charSequence);
    }

    public void setStatusText(int resId) {
        // The resource variant also makes the status visible.
        statusView.setVisibility(VISIBLE);
        statusView.setText(resId);
    }

    /**
     * Null hides the icon view but does not clear the drawable it already holds.
     */
    public void setIconImage(Drawable icon) {
        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * 0 means no resource and hides the icon. Otherwise the drawable is loaded and passed to
     * setIconImage(Drawable), where a null result also hides it.
     */
    public void setIconImage(int resId) {
        if (resId != 0) {
            iconView.setVisibility(View.VISIBLE);
            Drawable d = ViewResourcesKt.getDrawableSafe(getContext(), resId);
            setIconImage(d);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setStatusVisibility(int statusVisibility) {
        statusView.setVisibility(statusVisibility);
    }

    public void setIconVisibility(int iconVisibility) {
        iconView.setVisibility(iconVisibility);
    }

    public void setIconTint(ColorFilter colorFilter) {
        iconView.setColorFilter(colorFilter);
    }

    public void setIconTintImageColor(int iconColor) {
        if (iconColor == 0) iconColor = R.attr.ds_iconSecondary;
        PorterDuffColorFilter filter = ColorFilterFactory.fromAttr(iconColor, getContext());
        iconView.setColorFilter(filter);
    }

    /**
     * set visibility for divider
     *
     * @param dividerVisibility value for visibility
     *                          {@link View#VISIBLE},{@link View#GONE},{@link View#INVISIBLE}
     */
    public void setDividerVisibility(int dividerVisibility) {
        dividerView.setVisibility(dividerVisibility);
    }

    @Deprecated
    public void setOnTitleClickListener(OnClickListener onClickListener) {
        titleView.setOnClickListener(onClickListener);
    }

    // Update Checkbox controls
    public void setControlErrorIfPossible(boolean mode) {
        // Only the checkbox and radio-check types get tint lists; types 0 and 2 are left
        // unchanged. true selects the warning tint list, and false restores the normal one.
        if (type == 1) { // CheckBox
            if (mode) {
                ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.ds_btn_check_tint_warning);
                checkBoxView.setButtonTintList(colorStateList);
            } else {
                ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.ds_btn_check_tint);
                checkBoxView.setButtonTintList(colorStateList);
            }

        } else if (type == 3) { //RadioCheck
            if (mode) {
                ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.ds_btn_radiocheck_tint_warning);
                radioCheckView.setButtonTintList(colorStateList);
            } else {
                ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.ds_btn_radiocheck_tint);
                radioCheckView.setButtonTintList(colorStateList);
            }
        }
    }

    @Deprecated
    public void setToggleColor(ColorStateList colorStateList) {
        // Applies the tint to the control of the current type for types 0 to 2 only. Any other
        // value, including 3, throws UnsupportedOperationException.
        switch (type) {
            case 0:
                CompoundButtonCompat.setButtonTintList(switchView, colorStateList);
                break;
            case 1:
                CompoundButtonCompat.setButtonTintList(checkBoxView, colorStateList);
                break;
            case 2:
                CompoundButtonCompat.setButtonTintList(radioView, colorStateList);
                break;
            default:
                throw new UnsupportedOperationException("Call setType() first");
        }
    }

    public void setStatusTexStyle(StatusStyle statusTexStyle) {
        // setTextAppearance takes the text color from the style when the style defines one,
        // replacing a color set earlier by setStatusTextColorByAttr.
        statusView.setTextAppearance(statusTexStyle.textAppearance);
    }

    public void setStatusTextColorByAttr(int colorAttr) {
        int color = ThemeAttrs.resolveColor(colorAttr, getContext());
        statusView.setTextColor(color);
    }

    public void setStatusContentDescription(CharSequence contentDescription) {
        statusView.setContentDescription(contentDescription);
    }

    /**
     * Every control and the title get the same flag, so isChecked and the accessibility
     * description see it whichever type is active.
     */
    public void setEnable(final boolean val) {
        // The listener is cleared first. On enable a fresh ClickHandler is installed below; on
        // disable it stays null.
        setOnClickListener(null);
        if (isLaidOut()) {
            // Announced only after the view has been laid out, so construction and early setup
            // stay silent.
            announceForAccessibility(val ? enableLabel : disableLabel);
        }

        switchView.setEnabled(val);
        checkBoxView.setEnabled(val);
        radioView.setEnabled(val);
        radioCheckView.setEnabled(val);
        titleView.setEnabled(val);

        if (val) {
            setOnClickListener(new ClickHandler(this, 12));
        } else {
            // Setting a null listener does not reset clickability on Android, so the field is made
            // unclickable explicitly; without this a disabled field would still take taps.
            setClickable(false);
        }
    }

    /**
     * Writes the state to all four controls, so changing the type later keeps it.
     * CompoundButton.setChecked notifies a listener registered with setCheckChangeListener when
     * the state actually changes.
     */
    public void setCheck(final boolean val) {
        if (isLaidOut()) {
            CharSequence checkLabel = val ? checkedLabel : uncheckedLabel;
            StringBuilder builder = new StringBuilder();
            // Example: title "Alerts" with no title content description, needPronounceTitle true,
            // val true, type 1 announces "Alerts, " followed by the checked label.
            if (needPronounceTitle) {
                builder.append(titleView.getContentDescription() == null ? titleView.getText() : titleView.getContentDescription());
                builder.append(", ");
            }
            announceForAccessibility(builder.append(checkLabel).toString());

        }

        switchView.setChecked(val);
        checkBoxView.setChecked(val);
        radioView.setChecked(val);
        radioCheckView.setChecked(val);
    }

    /**
     * Writes the same values as setCheck but skips the accessibility announcement; a listener on
     * the active control is still notified by setChecked.
     */
    public void setCheckSilently(boolean val) {
        switchView.setChecked(val);
        checkBoxView.setChecked(val);
        radioView.setChecked(val);
        radioCheckView.setChecked(val);
    }


    /**
     * Scales the limit with the system font scale so that enlarged text is not cut off: below 1.2
     * the limit is unchanged, then it is multiplied by 2, 3 or 4 in steps of 0.2 up to 1.8, and by
     * 5 from 1.8. Example: 2 lines at scale 1.5 become 6. Integer.MAX_VALUE is passed through
     * unchanged, so an unlimited value is never multiplied.
     */
    public void setStatusMaxLines(int maxLines) {
        Context context = getContext();
        final float ratio = 1.2f;
        if (maxLines != Integer.MAX_VALUE) {
            float FontScale = context.getResources().getConfiguration().fontScale;
            if (FontScale < ratio) {
                // при обычном масштабе шрифта число строк не меняется
            } else if (FontScale < 1.4f) {
                maxLines *= 2;
            } else if (FontScale < 1.6f) {
                maxLines *= 3;
            } else if (FontScale < 1.8f) {
                maxLines *= 4;
            } else {
                maxLines *= 5;
            }
        }
        statusView.setMaxLines(maxLines);
    }

    /**
     * Same scaling as setStatusMaxLines, applied to the subtitle; for example, 3 lines at scale
     * 1.3 become 6.
     */
    public void setSubtitleMaxLines(int maxLines) {
        Context context = getContext();
        final float ratio = 1.2f;
        if (maxLines != Integer.MAX_VALUE) {
            float FontScale = context.getResources().getConfiguration().fontScale;
            if (FontScale < ratio) {
                // при обычном масштабе шрифта число строк не меняется
            } else if (FontScale < 1.4f) {
                maxLines *= 2;
            } else if (FontScale < 1.6f) {
                maxLines *= 3;
            } else if (FontScale < 1.8f) {
                maxLines *= 4;
            } else {
                maxLines *= 5;
            }
        }
        subtitleView.setMaxLines(maxLines);
    }

    /**
     * Same scaling for the title; at scale 1.0 the given value is used as is.
     */
    public void setTitleMaxLines(int maxLines) {
        Context context = getContext();
        final float ratio = 1.2f;
        if (maxLines != Integer.MAX_VALUE) {
            float FontScale = context.getResources().getConfiguration().fontScale;
            if (FontScale < ratio) {
                // при обычном масштабе шрифта число строк не меняется
            } else if (FontScale < 1.4f) {
                maxLines *= 2;
            } else if (FontScale < 1.6f) {
                maxLines *= 3;
            } else if (FontScale < 1.8f) {
                maxLines *= 4;
            } else {
                maxLines *= 5;
            }
        }
        titleView.setMaxLines((int) maxLines);
    }

    public void setSubtitleContentDescription(CharSequence contentDescription) {
        subtitleView.setContentDescription(contentDescription);
    }

    public void setTitleContentDescription(CharSequence contentDescription) {
        titleView.setContentDescription(contentDescription);
    }

    /**
     * Reads only the control of the current type; type 0 and unknown values read the switch.
     */
    public final boolean isChecked() {
        switch (type) {
            case 1:
                return checkBoxView.isChecked();
            case 2:
                return radioView.isChecked();
            case 3:
                return radioCheckView.isChecked();
            default:
                return switchView.isChecked();
        }
    }

    /** The same as isChecked(), so Kotlin reads and writes the state as the property check. */
    public final boolean getCheck() {
        return isChecked();
    }

    /**
     * Stores the type, swaps the spoken labels and shows exactly one control. Neither the error
     * tint nor the check listener moves to the new control, so call setControlErrorIfPossible and
     * setCheckChangeListener again after changing the type.
     */
    public void setType(final int type) {
        this.type = type;
        RadioButton radioCheckButton = this.radioCheckView;
        RadioButton radioButton = this.radioView;
        CheckBox checkBox = this.checkBoxView;
        DesignSwitchView designSwitchView = this.switchView;
        switch (this.type) {
            case 1:
                checkedLabel = getResources().getText(R.string.ds_talkback_checked);
                uncheckedLabel = getResources().getText(R.string.ds_talkback_unchecked);
                designSwitchView.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);
                radioButton.setVisibility(GONE);
                radioCheckButton.setVisibility(GONE);
                return;
            case 2:
                checkedLabel = getResources().getText(R.string.ds_talkback_checked);
                uncheckedLabel = getResources().getText(R.string.ds_talkback_unchecked);
                designSwitchView.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                radioButton.setVisibility(VISIBLE);
                radioCheckButton.setVisibility(GONE);
                return;
            case 3:
                checkedLabel = getResources().getText(R.string.ds_talkback_checked);
                uncheckedLabel = getResources().getText(R.string.ds_talkback_unchecked);
                designSwitchView.setVisibility(GONE);
                checkBox.setVisibility(GONE);
                radioButton.setVisibility(GONE);
                radioCheckButton.setVisibility(VISIBLE);
                return;
            // Type 0 and any other value use the switch with on/off labels.
            default:
                checkedLabel = getResources().getText(R.string.ds_talkback_on);
                uncheckedLabel = getResources().getText(R.string.ds_talkback_off);
                designSwitchView.setVisibility(VISIBLE);
                checkBox.setVisibility(GONE);
                radioButton.setVisibility(GONE);
                radioCheckButton.setVisibility(GONE);
        }
    }

    public final void setSubtitleWarningStyle() {
        subtitleView.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Warning);
    }

    /**
     * Принимает колбэки от {@link DesignCheckableField}
     */
    public interface CheckChangeListener {

        void onCheckedChanged(int fieldType, boolean checked);
    }

    /**
     * Attaches to the active control only, so set the type before registering; a null listener
     * removes the one on that control. Types outside 0..3 throw UnsupportedOperationException. The
     * adapter receives this field as well as the callback.
     */
    public void setCheckChangeListener(final CheckChangeListener checkChangeListener) {
        CompoundButton.OnCheckedChangeListener stdCheckedChangeListener = null;
        if (checkChangeListener != null) {
            stdCheckedChangeListener = new CheckedChangeAdapter(this, checkChangeListener);
        }
        final CompoundButton activeButton;
        switch (this.type) {
            case 0:
                activeButton = switchView;
                break;
            case 1:
                activeButton = checkBoxView;
                break;
            case 2:
                activeButton = radioView;
                break;
            case 3:
                activeButton = radioCheckView;
                break;
            default:
                throw new UnsupportedOperationException("Call setType() first");
        }
        activeButton.setOnCheckedChangeListener(stdCheckedChangeListener);
    }

    public void setNeedPronounceTitleWhenCheckStateChanged(boolean needPronounceTitle) {
        this.needPronounceTitle = needPronounceTitle;
    }

    /**
     * Saves only this view's own state and not its children's, so the checked value travels
     * through onSaveInstanceState instead of the inner controls' own saved state.
     */
    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The parent's state goes under "super" and the active control's checked state under
        // "check".
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("check", this.isChecked());
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        Bundle bundle = (Bundle) state;
        Parcelable superParcelable = bundle.getParcelable("super");
        // A missing parent state is replaced by AbsSavedState.EMPTY_STATE before it is passed up.
        super.onRestoreInstanceState(superParcelable == null ? AbsSavedState.EMPTY_STATE : superParcelable);
        // Goes through setCheck, so all four controls get the value and the state is announced if
        // the view is already laid out.
        this.setCheck(bundle.getBoolean("check"));
    }

    public enum StatusStyle {
        STYLE_SECONDARY(R.style.TextAppearance_DS_Caption_Secondary),
        STYLE_WARNING(R.style.TextAppearance_DS_Caption_Warning),
        STYLE_BRAND(R.style.TextAppearance_DS_Caption_Brand);

        public final int textAppearance;

        StatusStyle(int appearance) {
            textAppearance = appearance;
        }
    }

}
