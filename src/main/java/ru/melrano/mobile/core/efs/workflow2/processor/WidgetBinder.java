package ru.melrano.mobile.core.efs.workflow2.processor;

import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

/**
 * Binds widget data to presenters.
 */

public interface WidgetBinder {
    /**
     * Returns an ordered list of keys paired with presenters.
     * @param widget a data to bind
     * @return pairs of key and presenter
     */
    List<Pair<String, WidgetPresenter>> bind(WidgetData widget);
}
