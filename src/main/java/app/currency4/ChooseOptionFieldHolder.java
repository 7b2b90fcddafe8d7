/*
 * A TextFieldViewHolder backed by a DesignTextInputChooseOptionField. The field is inflated from a
 * layout resource. initView must run before anything else, because every other method dereferences
 * chooseOptionField, which stays null until then. The interface's generic names map onto different
 * field calls: for example, the label becomes the chosen option and the max length becomes an
 * input type. Several setters ignore null or empty text and leave the previous content showing.
 */
package app.currency4;

import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selection.CellListener;

import app.feedback.CallbackGroup;
import app.feedback.ChangeListener;
import app.widget.textfield.TextFieldViewHolder;

import style.field.IconConfig;

import ui.common.CharSequenceUtilsKt;

import ru.pellalor.nova.components.editable.DesignTextInputChooseOptionField;
import ru.melrano.investor.R;

public final class ChooseOptionFieldHolder implements TextFieldViewHolder {
    /**
     * Null until initView has run.
     */
    public DesignTextInputChooseOptionField chooseOptionField;
    public View rootView;

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        chooseOptionField.setOptionClickListener(listener);
    }

    @Override
    public final void setLabel(String label) {
        chooseOptionField.setChoosenOption(label);
    }

    @Override
    public final void setHint(String hint) {
        // The error state is switched on even when the hint is empty. In that case the subtitle
        // keeps its earlier text but is shown as an error.
        chooseOptionField.showError();
        if (CharSequenceUtilsKt.isNotEmptyOrNull(hint)) {
            chooseOptionField.setSubtitleText(hint);
        }
    }

    @Override
    public final void setError(String error) {
        // Unlike setHint and setText, this writes the subtitle even for null or empty text and
        // leaves the error state as it was.
        chooseOptionField.setSubtitleText(error);
    }

    @Override
    public final void setHelperText(String helper) {
        // A null or empty helper keeps the existing hint text.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(helper)) {
            chooseOptionField.setHintText(helper);
        }
    }

    @Override
    public final void setText(String text) {
        // This is the counterpart of setHint: it clears the error state first, and replaces the
        // subtitle only when text is non-empty.
        chooseOptionField.clearError();
        if (CharSequenceUtilsKt.isNotEmptyOrNull(text)) {
            chooseOptionField.setSubtitleText(text);
        }
    }

    @Override
    public final void setFormatter(IconConfig config) {
        // The config must be non-null; its icon resource and visibility are read directly from its
        // fields.
        chooseOptionField.setIconImage(config.mIconRes);
        chooseOptionField.setIconVisibility(config.mVisibility);
    }

    @Override
    public final void setValidator(CellListener listener) {
        chooseOptionField.setSelectionWatcher(listener);
    }

    @Override
    public final void setMaxLength(int maxLength) {
        // The argument is passed on as an input type, not used as a length. CurrencyFieldView
        // sends one value for the "integer" format and another for all other formats.
        chooseOptionField.setInputType(maxLength);
    }

    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final View initView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller is the one that adds the returned view.
        rootView = inflater.inflate(R.layout.ds_field_choose_option, parent, false);
        chooseOptionField = rootView.findViewById(R.id.choose_option_field);
        return rootView;
    }

    @Override
    public final void addTextWatcher(TextWatcher watcher) {
        chooseOptionField.addTextWatcher(watcher);
    }

    @Override
    public final void removeTextWatcher(TextWatcher watcher) {
        chooseOptionField.removeTextWatcher(watcher);
    }

    @Override
    public final void setMask(ChangeListener listener) {
        // A null listener clears the focus listener. A non-null one must be a CallbackGroup or the
        // cast throws, and it is wrapped so that focus flags reach it.
        chooseOptionField.setFocusChangeListener(listener == null ? null : new BooleanForwardingListener((CallbackGroup) listener, 0));
    }

    @Override
    public final void setKeyListener(KeyListener listener) {
        chooseOptionField.setKeyListener(listener);
    }

    @Override
    public final void setSelection(int start, int end) {
        // Selection goes straight to the inner value view, bypassing the field wrapper, so start
        // and end must fit that view's current text.
        chooseOptionField.valueView.setSelection(start, end);
    }

    @Override
    public final void setValue(String value) {
        // A null or empty value leaves the previous value text in place.
        if (CharSequenceUtilsKt.isNotEmptyOrNull(value)) {
            chooseOptionField.setValueText(value);
        }
    }
}
