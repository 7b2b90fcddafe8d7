package event.widget;

import androidx.appcompat.widget.Toolbar;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder;

/**
 * Widget view holder that also provides its toolbar through getToolbar.
 */
public interface EventViewHolder extends WidgetViewHolder {

    /**
     * Возвращает Toolbar виджета.
     *
     * @return Ссылка на Toolbar.
     */
    Toolbar getToolbar();

}
