/*
 * Inflates a date text field with a suggestion-chip wrapper: the DesignTextInputBaseField takes
 * value, hint, icon, subtitle, error state, focus listener and text watchers, while the
 * SolriNixWrapper takes the chip list, the chip filter and the action listeners. The subtitle line
 * serves title, description and error; setHint writes it with the error state on, setError and
 * setFooter with it off, and setTitle without touching it. Input is held to a date:
 * setDividerVisibility sets a date input type and createValidator installs a fixed numeric mask.
 * initView must run before everything else, since it assigns all the fields.
 */
package app.widget.field;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import field.widget.FieldViewHolder;

import ru.pellalor.nova.components.editable.suggest.SolriNixWrapper;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.utils.DrawableResProvider;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import solrinix.SuggestChipFilter;
import solrinix.SuggestChipItem;

import app.feedback.CallbackGroup;
import app.workflow.reference.ItemActionDispatcher;
import app.currency4.BooleanForwardingListener;

import mask.MaskValueListener;

import style.field.IconConfig;

import strings.StringUtils2;

public final class SuggestDateFieldView implements FieldViewHolder {

    public View rootView;
    public DesignTextInputBaseField textField;
    public DesignSpacerLayout spacerLayout;
    public SolriNixWrapper suggestWrapper;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(
                R.layout.wf2_widgets_api_editable_date_with_suggest,
                container,
                false
        );
        textField = rootView.findViewById(R.id.text_input_with_action);
        spacerLayout = rootView.findViewById(R.id.spacer_holder);
        suggestWrapper = rootView.findViewById(R.id.design_suggest_wrapper);
        // IME_NULL asks the keyboard for no special editor action on this field.
        textField.setImeOptions(EditorInfo.IME_NULL);
        return rootView;
    }

    @Override
    public void setTitleText(CharSequence mask) {
        // Null or empty text keeps the current value; setValueText below writes any value without
        // this check.
        if (StringUtils2.hasText(mask)) {
            textField.setValueText(mask);
        }
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Null and empty subtitles both keep the current hint; only text StringUtils2.hasText
        // accepts replaces it.
        if (subtitle != null) {
            if (StringUtils2.hasText(subtitle)) {
                textField.setHintTextProvider(new CharSequenceProvider(subtitle));
            }
        }
    }

    @Override
    public void setIcon(IconConfig iconModel) {
        int iconRes = iconModel.mIconRes;
        textField.setIconDrawable(new DrawableResProvider(iconRes));
    }

    @Override
    public void setCaption(String caption) {
        // A null caption keeps the icon's content description; an empty string is still set.
        if (caption != null) {
            textField.setIconContentDescription(new CharSequenceProvider(caption));
        }
    }

    @Override
    public void setError(String footer) {
        textField.setSubtitleText(footer);
        textField.setError(false);
    }

    @Override
    public void setHint(String footer) {
        textField.setSubtitleText(footer);
        textField.setError(true);
    }

    @Override
    public void setTitle(String title) {
        // Unlike setHint and setError this does not call setError, so the error state stays
        // whatever was set last.
        textField.setSubtitleText(title);
    }

    @Override
    public void setClickListener(View.OnClickListener listener) {
        textField.setButtonClickListener(listener);
    }

    @Override
    public void setStyle(CallbackGroup callback) {
        // A null callback passes null as the focus listener; otherwise focus changes reach
        // callback through a BooleanForwardingListener.
        textField.setFocusChangeListener(callback == null ? null : new BooleanForwardingListener(callback, 1));
    }

    @Override
    public void setDividerVisibility(int type) {
        // Whatever type is passed, the field gets the date variation of the date-time input class.
        textField.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE | InputType.TYPE_CLASS_DATETIME);
    }

    /**
     * The fixed mask takes two digits, a dot, two digits, a dot and four digits, and
     * updateListener receives the value changes.
     */
    @Override
    public MaskedTextChangedListener createValidator(String mask, MaskValueListener updateListener) {
        // The date mask is always used, whatever mask is passed in.
        return textField.createMask("[00]{.}[00]{.}[0000]", updateListener);
    }

    @Override
    public Context getContext() {
        // rootView is null until initView runs, so calling this earlier throws
        // NullPointerException.
        return rootView.getContext();
    }

    @Override
    public void addTextWatcher(TextWatcher watcher) {
        textField.addTextWatcher(watcher);
    }

    @Override
    public void removeTextWatcher(TextWatcher watcher) {
        textField.removeTextWatcher(watcher);
    }

    @Override
    public void addSpacer(DesignSpacer spacer) {
        spacerLayout.setSpacerStyle(spacer.getOffset());
    }

    @Override
    public void bindAction(ItemActionDispatcher itemActionDispatcher) {
        suggestWrapper.setSolriNixActionListener(itemActionDispatcher);
    }

    @Override
    public void bindModel(SuggestChipFilter model) {
        suggestWrapper.setSuggestFilter(model);
    }

    @Override
    public void setOnIconClickListener(View.OnClickListener listener) {
        suggestWrapper.setOnActionButtonClickListener(listener);
    }

    @Override
    public void setMenuItems(List<? extends SuggestChipItem> items) {
        // The items are copied into a new ArrayList, the type setSuggestValues takes, so later
        // changes to the caller's list do not reach the wrapper; a null list throws
        // NullPointerException.
        ArrayList<SuggestChipItem> arrayList = new ArrayList<>(items);
        suggestWrapper.setSuggestValues(arrayList);
    }

    // The interface's other names for the same setters.

    @Override
    public void setValueText(String value) {
        textField.setValueText(value);
    }

    @Override
    public void setSpacer(DesignSpacer spacer) {
        addSpacer(spacer);
    }

    @Override
    public void setSubtitleText(String subtitle) {
        setSubtitle(subtitle);
    }

    @Override
    public void setHintText(String hint) {
        setHint(hint);
    }

    @Override
    public void setErrorText(String error) {
        setError(error);
    }

    @Override
    public void setDescriptionText(String description) {
        // A description goes through setTitle and leaves the error state alone, while setFooter
        // below goes through setError and clears it.
        setTitle(description);
    }

    @Override
    public void setFooter(String footer) {
        setError(footer);
    }
}
