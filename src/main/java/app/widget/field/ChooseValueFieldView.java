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

import helpers.StringUtils2;

public final class ChooseValueFieldView implements ActionFieldViewHolder {

    public DesignChooseValueField chooseValueField;
    public DesignSpacerLayout spacerLayout;
    public View rootView;

    @Override
    public void clear() {
        // clear marks the field filled and requestFocus unmarks it; the two calls undo each other.
        chooseValueField.markFilled();
    }

    @Override
    public void addSpacer(DesignSpacer spacer) {
        spacerLayout.setSpacerStyle(spacer.getOffset());
    }

    @Override
    public void setTitle(String title) {
        chooseValueField.setSubtitleText(title);
    }

    @Override
    public void setSubtitle(String subtitle) {
        // A blank subtitle leaves the previous hint in place.
        if (StringUtils2.hasText(subtitle)) {
            chooseValueField.setHint(subtitle);
        }
    }

    @Override
    public void setHint(String errorMsg) {
        // The text is shown as the subtitle with the error state on; setError shows it with the
        // error state cleared.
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
        // A blank value leaves the current title in place.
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
        chooseValueField.setIconImage(iconModel.iconRes);
        chooseValueField.setIconVisibility(iconModel.visibility);
        // With a colour filter the tint is either the custom attribute or 0. Without one, any
        // existing filter is removed.
        if (iconModel.useColorFilter) {
            if (iconModel.useCustomTint) {
                chooseValueField.setIconTintImageColor(iconModel.tintAttr);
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

}
