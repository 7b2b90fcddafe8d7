/*
 * Inflates the editable-value chooser layout and passes title, hint, error, description, icon,
 * click listener and spacer on to the DesignChooseValueField and spacer layout in it. The error
 * and the description share the field's subtitle line: setHint writes it and turns the error state
 * on, setError writes it and clears that state, so whichever runs last decides what shows.
 * initView must come first, because it assigns the fields every other method uses.
 */
package app.widget.field;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import field.widget.ActionFieldViewHolder;

import ru.pellalor.nova.components.chooser.DesignChooseValueField;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.IconConfig;

import strings.StringUtils2;

public final class ChooseValueFieldView implements ActionFieldViewHolder {

    public DesignChooseValueField chooseValueField;
    public DesignSpacerLayout spacerLayout;
    public View rootView;

    @Override
    public void clear() {
        // clear marks the field filled; requestFocus is the call that unmarks it.
        chooseValueField.markFilled();
    }

    @Override
    public void addSpacer(DesignSpacer spacer) {
        spacerLayout.setSpacerStyle(spacer.getOffset());
    }

    @Override
    public void setTitle(String title) {
        // The title lands on the subtitle line, the same one setHint and setError write, so a
        // later error or description replaces it.
        chooseValueField.setSubtitleText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // Only text StringUtils2.hasText accepts becomes the hint; null or empty leaves the
        // previous hint in place.
        if (StringUtils2.hasText(subtitle)) {
            chooseValueField.setHint(subtitle);
        }
    }

    @Override
    public void setHint(String errorMsg) {
        chooseValueField.setSubtitleText(errorMsg);
        chooseValueField.showError();
    }

    @Override
    public void setError(String mask) {
        chooseValueField.setSubtitleText(mask);
        chooseValueField.clearError();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setTitleText(CharSequence mask) {
        // Null or empty text leaves the current title as it was instead of blanking it.
        if (StringUtils2.hasText(mask)) {
            chooseValueField.setTitleText(mask);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.wf2_widgets_api_field_editable_value, container, false);
        chooseValueField = rootView.findViewById(R.id.choose_value_field);
        spacerLayout = rootView.findViewById(R.id.spacer_holder);
        return rootView;
    }

    @Override
    public void setActionClickListener(View.OnClickListener listener) {
        chooseValueField.setOnClickListener(listener);
    }

    @Override
    public void setIcon(IconConfig iconModel) {
        // Image and visibility are always applied. With a color filter and a custom tint the tint
        // attribute is used; with a filter but no custom tint the tint color is 0; with no filter
        // the icon's color filter is cleared.
        chooseValueField.setIconImage(iconModel.mIconRes);
        chooseValueField.setIconVisibility(iconModel.mVisibility);
        if (iconModel.mUseColorFilter) {
            if (iconModel.mUseCustomTint) {
                chooseValueField.setIconTintImageColor(iconModel.mTintAttr);
            } else {
                chooseValueField.setIconTintImageColor(0);
            }
        } else {
            chooseValueField.iconView.clearColorFilter();
        }
    }

    @Override
    public void requestFocus() {
        chooseValueField.unmarkFilled();
    }

    // The holder interface's other names for the spacer and the texts, as the methods above show
    // them: the subtitle line, the hint, an error, and the description in place of an error.
    @Override
    public void setSpacer(DesignSpacer spacer) {
        addSpacer(spacer);
    }

    @Override
    public void setSubtitleText(String subtitle) {
        setTitle(subtitle);
    }

    @Override
    public void setHintText(String hint) {
        setSubtitle(hint);
    }

    @Override
    public void setErrorText(String error) {
        setHint(error);
    }

    @Override
    public void setDescriptionText(String description) {
        setError(description);
    }

    /**
     * showError and setErrorText both end in setHint and turn the error state on; showDescription
     * and setDescriptionText both end in setError and turn it off.
     */
    @Override
    public void showError(String error) {
        setHint(error);
    }

    @Override
    public void showDescription(String description) {
        setError(description);
    }

}
