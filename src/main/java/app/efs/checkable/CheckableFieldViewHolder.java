/*
 * View-holder contract for a checkable form field row. Through it a presenter sets subtitle, hint,
 * placeholder, text and maximum length. It also reads and sets the check state with a change
 * listener, shows or clears typed messages and marks the field required. Other calls attach
 * dividers and spacers, show loading and choose an icon.
 */
package app.efs.checkable;

import android.view.View;

import ru.pellalor.nova.components.editable.DesignCheckableField;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import style.field.FieldStyleData;

public interface CheckableFieldViewHolder extends WidgetViewHolder {
    void setSubtitle(String description);

    void setHint(String hint);

    void setPlaceholder(String placeholder);

    void setChangeListener(DesignCheckableField.CheckChangeListener listener);

    void setDividerVisibility(int color);

    void clear();

    void setMaxLength(int maxLength);

    void setText(CharSequence text);

    boolean isChecked();

    void setChecked(boolean checked);

    void setMessage(int type, String text);

    void clearError();

    void setRequired(boolean required);

    void addDivider(DesignDivider divider);

    void setDividerHeight(int height);

    void addSpacer(DesignSpacer spacer);

    void setLoading(boolean loading);

    void setIconModel(FieldStyleData iconModel);

    void setIcon(int iconRes);

    @Override View getView();
}
