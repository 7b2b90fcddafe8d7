/*
 * A workflow widget holder for a read-only text input. initView inflates the layout, stores the
 * field and root under several names, and turns on copy to clipboard. The setters forward to that
 * field, so they all need initView to have run first. Title and hint ignore text without content,
 * the subtitle is always forwarded, and the divider changes only for the DEFAULT and NONE styles.
 */
package field.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.pellalor.nova.components.readonly.DesignTextInputReadonlyField;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import strings.StringUtils2;
import style.field.IconConfig;

public final class ReadonlyTextFieldViewHolder implements WidgetViewHolder {

    /**
     * Set in initView from R.id.spacer_holder; setSpacer applies the spacer's offset to it.
     */
    public DesignSpacerLayout spacerLayout;

    public DesignTextInputReadonlyField textField;

    /**
     * The same field as textField, under the name that InputWidgetView reads.
     */
    public DesignTextInputReadonlyField fieldView;

    /**
     * The same field again, under the name that WidgetChangeListener (kind 6) reads.
     */
    public DesignTextInputReadonlyField cell;

    /**
     * The inflated root; null until initView, and getView returns this.
     */
    public View rootView;

    /**
     * The root view again, under the name that ValueChangeDispatcher (the masked text's read-only
     * value) gives its content description to.
     */
    public View inputView;

    public void setTitleText(CharSequence text) {
        // Text without content leaves any earlier title in place rather than clearing it.
        if (StringUtils2.hasText(text)) {
            textField.setTitleText(text);
        }
    }

    public void setSubtitleText(CharSequence text) {
        // Unlike title and hint, any subtitle text is forwarded, so an empty value can replace an
        // earlier subtitle.
        textField.setSubtitleText(text);
    }

    public void setHintText(CharSequence text) {
        if (StringUtils2.hasText(text)) {
            textField.setHintText(text);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public void setSpacer(DesignSpacer spacerStyle) {
        spacerLayout.setSpacerStyle(spacerStyle.getOffset());
    }

    public void setIcon(IconConfig iconConfig) {
        textField.setIconImage(iconConfig.mIconRes);
        textField.setIconVisibility(iconConfig.mVisibility);

        // Tint is touched only when the color filter is on: a custom tint uses mTintAttr,
        // otherwise 0 is passed; with the filter off, any earlier tint stays.
        if (iconConfig.mUseColorFilter) {
            if (iconConfig.mUseCustomTint) {
                textField.setIconTintImageColor(iconConfig.mTintAttr);
            } else {
                textField.setIconTintImageColor(0);
            }
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup parent) {
        // Inflated without attaching, since the caller adds the returned view to the parent.
        rootView = layoutInflater.inflate(R.layout.wf2_widgets_api_field_readonly_text_input, parent, false);
        textField = rootView.findViewById(R.id.text_input_readonly_field);
        // All aliases point to the same field and root, so a change through one name is seen
        // through the others.
        fieldView = textField;
        cell = textField;
        inputView = rootView;
        spacerLayout = rootView.findViewById(R.id.spacer_holder);
        textField.setCopyToClipboardAvailability(true);

        return rootView;
    }

    public void setDivider(DesignDivider divider) {
        // Divider styles other than DEFAULT and NONE leave the current visibility unchanged.
        if (DesignDivider.DEFAULT.equals(divider)) {
            textField.setDividerVisibility(View.VISIBLE);
        } else if (DesignDivider.NONE.equals(divider)) {
            textField.setDividerVisibility(View.GONE);
        }
    }
}
