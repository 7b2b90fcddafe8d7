/*
 * Builds the additional-info rows for a workflow widget by pairing each widget field's title with
 * the event at the same index.
 */
package app.workflow.additionalinfo;

import java.util.ArrayList;
import java.util.List;

import radio.group.CheckedChangeAdapter;
import ru.melrano.mobile.core.efs.workflow2.models.data.Event;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter;

public final class AdditionalInfoPresenter extends EventWidgetPresenter {
    /**
     * Raw list of AdditionalInfoItem, replaced on each onCreate and read by
     * AdditionalInfoView.onBind. It is null until onCreate runs.
     */
    public ArrayList items;

    @Override
    public void onCreate(WidgetData widgetData, String widgetType) {
        super.onCreate(widgetData, widgetType);
        List<Field> fields = widgetData.getWidget().getFields();
        List<Event> events = widgetData.getWidget().getEvents();
        this.items = new ArrayList();
        // Fields and events are paired only when their counts match. With 3 fields and 3 events
        // there are 3 items, while 3 fields and 2 events leave the list empty rather than pairing
        // only part of them.
        if (events.size() == fields.size()) {
            int size = fields.size();
            int i = 0;
            while (i < size) {
                Event event = events.get(i);
                // Each item's handler wraps this presenter and the event at the same index.
                this.items.add(new AdditionalInfoItem(fields.get(i).getTitle(), new CheckedChangeAdapter(this, event)));
                i++;
            }
        }
    }
}
