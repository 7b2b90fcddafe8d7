/*
 * Inflates the checkbox layout and hands each holder call to the DesignCheckableField and spacer
 * layout inside it, deciding only status-line visibility, the status style a number maps to, and
 * divider visibility. Every field is assigned in initView, so that call must come first; before
 * it, any other method throws NullPointerException.
 */
package app.widget.field;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.efs.checkable.CheckableFieldViewHolder;

import strings.StringUtils2;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.pellalor.nova.components.layouts.spacer.DesignSpacerLayout;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.FieldStyleData;

public final class CheckboxFieldView implements CheckableFieldViewHolder {

  public DesignCheckableField checkableField;
  public DesignSpacerLayout spacerLayout;
  public View rootView;

  @Override
  public View getView() {
    return rootView;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false: the view is returned unattached and container serves only for layout
    // parameters.
    rootView = inflater.inflate(
        R.layout.wf2_widgets_api_field_checkbox,
        container, false
    );
    checkableField = rootView.findViewById(R.id.radio_field1);
    // Type 1 set here is what clearError resets to 0.
    checkableField.setType(1);
    // Integer.MAX_VALUE leaves the title with no practical line limit.
    checkableField.setTitleMaxLines(Integer.MAX_VALUE);

    spacerLayout = rootView.findViewById(R.id.spacer_holder);
    return rootView;
  }

  @Override
  public void clearError() {
    checkableField.setType(0);
  }

  @Override
  public void setText(CharSequence text) {
    checkableField.setStatusText(text);

    // The text is always stored; the status line is VISIBLE only when StringUtils2.hasText accepts
    // it and GONE otherwise.
    if (StringUtils2.hasText(text)) {
      checkableField.setStatusVisibility(View.VISIBLE);
    } else {
      checkableField.setStatusVisibility(View.GONE);
    }
  }

  @Override
  public void setDividerVisibility(int colorCode) {
    checkableField.setDividerVisibility(colorCode);
  }

  @Override
  public void setHint(String s) {
    checkableField.setTitleText(s);
  }

  @Override
  public void setSubtitle(String s) {
    // Setting the warning style first means each subtitle written here appears in it.
    checkableField.setSubtitleWarningStyle();
    checkableField.setSubtitleText(s);
  }

  @Override
  public void setIcon(int icon) {
    checkableField.setIconImage(icon);
  }

  @Override
  public void setMaxLength(int visibility) {
    // The int is passed on unchanged as the icon's visibility.
    checkableField.setIconVisibility(visibility);
  }

  @Override
  public void setDividerHeight(int visibility) {
    // The int is passed on unchanged as the icon's tint color.
    checkableField.setIconTintImageColor(visibility);
  }

  @Override
  public void clear() {
    checkableField.iconView.clearColorFilter();
  }

  @Override
  public void setPlaceholder(String text) {
    checkableField.setSubtitleText(text);
  }

  @Override
  public void setIconModel(FieldStyleData iconModel) {
    // A null statusStyle leaves the current style. Otherwise 1 selects STYLE_WARNING, 2
    // STYLE_BRAND and every other number STYLE_SECONDARY; for example 0 gives secondary.
    Integer integer = iconModel.statusStyle;
    if (integer != null) {
      DesignCheckableField.StatusStyle state;
      switch (integer) {
        case 1:
          state = DesignCheckableField.StatusStyle.STYLE_WARNING;
          break;
        case 2:
          state = DesignCheckableField.StatusStyle.STYLE_BRAND;
          break;
        default:
          state = DesignCheckableField.StatusStyle.STYLE_SECONDARY;
          break;
      }
      checkableField.setStatusTexStyle(state);
    }

  }

  @Override
  public void setChangeListener(DesignCheckableField.CheckChangeListener changeListener) {
    checkableField.setCheckChangeListener(changeListener);
  }

  @Override
  public void setMessage(int type, String message) {
    // In contrast to setSubtitle, the subtitle gets the secondary footnote appearance here before
    // its text is set.
    checkableField.subtitleView.setTextAppearance(R.style.TextAppearance_DS_Footnote1_Secondary);
    checkableField.setSubtitleText(message);
  }

  @Override
  public void setLoading(boolean loading) {
    // Loading disables the field; loading false enables it again.
    checkableField.setEnable(!loading);
  }

  @Override
  public boolean isChecked() {
    return checkableField.isChecked();
  }

  @Override
  public void setChecked(boolean checked) {
    checkableField.setCheck(checked);
  }

  @Override
  public void addDivider(DesignDivider divider) {
    // DesignDivider.DEFAULT alone makes the divider VISIBLE; every other value, including null,
    // makes it GONE.
    int dividerVisibility = DesignDivider.DEFAULT == divider ? View.VISIBLE : View.GONE;
    checkableField.setDividerVisibility(dividerVisibility);
  }

  @Override
  public void setRequired(boolean required) {
    checkableField.setControlErrorIfPossible(required);
  }

  @Override
  public void addSpacer(DesignSpacer spacer) {
    // A null spacer throws NullPointerException, since getOffset is called on it.
    spacerLayout.setSpacerStyle(spacer.getOffset());
  }
}
