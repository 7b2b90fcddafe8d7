/*
 * Contract for a cell widget's view holder. A presenter drives it by calling one setter per
 * attribute: text fields (hint, value, caption, title, subtitle, description), state flags, icon,
 * click listener and styling. Hint, value, caption, icon and listener are marked nullable.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import style.field.FieldStyleData;

import style.field.IconConfig;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignDivider;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;

public interface CellViewHolder extends WidgetViewHolder {

    void setStyle(@NonNull CoreCellPresenter.Style style);

    void setGrayed(boolean grayed);

    void setVisible(boolean visible);

    @NonNull
    @Override
    View getView();

    void setHint(@Nullable String hint);

    void setValue(@Nullable String value);

    void setMaxLines(int maxLines);

    void setCaption(@Nullable String caption);

    void setOptional(boolean isOptional);

    void setSelected(boolean isSelected);

    void setEnabled(boolean enabled);

    void setIcon(@Nullable IconConfig iconConfig);

    void setClickListener(@Nullable View.OnClickListener listener);

    /**
     * Receives the kind chosen by DesignDivider.fromString, where unknown names become DEFAULT.
     * setSpacer works the same way with DesignSpacer, where unknown names become NONE.
     */
    void setDivider(DesignDivider footerDivider);

    void setSpacer(DesignSpacer spacer);

    void setStyleState(FieldStyleData styleData);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setDescription(String description);
}
