/*
 * Turns a widget's events into presenters, one AcceptWidgetPresenter for each event, each paired
 * with a string key.
 */
package buttonwidget;

import java.util.ArrayList;
import java.util.List;

import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetBinder;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import android.util.Pair;

public final class AcceptWidgetBinder implements WidgetBinder {
    @Override
    public final List<Pair<String, WidgetPresenter>> bind(final WidgetData widgetData) {
        // One presenter per event of the widget.
        final List<Pair<String, WidgetPresenter>> widgetsAndPresenters = new ArrayList<>();
        for (final Event event : widgetData.getWidget().getEvents()) {
            // The key is the event's toString; a widget with no events yields an empty list, and
            // events with equal strings give duplicate keys.
            widgetsAndPresenters.add(Pair.create(event.toString(), new AcceptWidgetPresenter(event, widgetData)));
        }
        return widgetsAndPresenters;
    }
}
