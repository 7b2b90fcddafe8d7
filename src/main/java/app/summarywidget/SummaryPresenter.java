/*
 * Keeps a widget's title and description, read from its data when the workflow calls onCreate, for
 * SummaryWidgetView to show.
 */
package app.summarywidget;

import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class SummaryPresenter extends WidgetPresenter {
    /**
     * Both text fields stay null until onCreate runs.
     */
    public String description;
    public String title;

    @Override
    public final void onCreate(WidgetData widgetData, String str) {
        super.onCreate(widgetData, str);
        this.title = widgetData.getWidget().getTitle();
        this.description = widgetData.getWidget().getDescription();
    }
}
