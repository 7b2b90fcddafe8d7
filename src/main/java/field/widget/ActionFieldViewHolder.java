package field.widget;

import android.view.View;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

import style.field.IconConfig;

/**
 * Contract for a field row with an action button. Its click listener is set apart from focus and
 * clear handling.
 */
public interface ActionFieldViewHolder extends WidgetViewHolder {

    /**
     * Resets the field's content.
     */
    void clear();

    void setSpacer(DesignSpacer spacer);

    void setSubtitleText(String subtitle);

    void setHintText(String hint);

    void setErrorText(String error);

    void setDescriptionText(String description);

    void setIcon(IconConfig iconConfig);

    @Override
    View getView();

    void setTitleText(CharSequence title);

    void setActionClickListener(View.OnClickListener actionListener);

    void requestFocus();

    // The field's texts and spacer under the names that its views (TitleWidgetView, the time
    // field's DateFieldView) and its holder (ChooseValueFieldView) use: the subtitle line, the
    // hint, an error, the description shown in place of an error, and the spacer.
    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setHint(String errorMsg);

    void setError(String description);

    void addSpacer(DesignSpacer spacer);

    // An error under the field, or the description in its place, under the names that the time
    // field's and the replenishment field's error listeners (WidgetChangeHandler) call.
    void showError(String error);

    void showDescription(String description);
}
