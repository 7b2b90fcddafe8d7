/*
 * Binds a FieldPresenter to a read-only text row. The icon comes from the presenter's style
 * through its icon provider, the field title shows as hint, the description as subtitle and the
 * formatted value as the main title text.
 */
package app.efs.field;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;

import field.widget.ReadonlyTextFieldViewHolder;

public final class FieldView extends WidgetView {
    @Override
    public void onBind(WidgetPresenter presenter) {
        FieldPresenter fieldPresenter = (FieldPresenter) presenter;

        ReadonlyTextFieldViewHolder viewHolder = (ReadonlyTextFieldViewHolder) getWidgetViewHolder();
        viewHolder.setIcon(fieldPresenter.iconProvider.getIcon(fieldPresenter.style.get()));
        viewHolder.setHintText(fieldPresenter.title.get());
        viewHolder.setSubtitleText(fieldPresenter.description.get());
        viewHolder.setTitleText(fieldPresenter.value.get());
    }
}
