/*
 * Presenter for the result widget. onCreate copies the widget's title and description into public
 * fields that ResultWidgetView.onBind later shows, and it hands the description to the
 * TalkbackCreator. Both fields stay null until onCreate has run, so binding must come after
 * creation.
 */
package app.widget.talkback;

import androidx.annotation.NonNull;

import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.utils.PropertyUtils;

public final class ResultWidgetPresenter extends WidgetPresenter {

    @NonNull
    public final TalkbackCreator talkbackCreator;

    public String title;

    public String description;

    public ResultWidgetPresenter(@NonNull TalkbackCreator creator) {
        this.talkbackCreator = creator;
    }

    @Override
    public void onCreate(@NonNull WidgetData widgetData, @NonNull String containerId) {
        // The base presenter is initialised before the widget's data is read.
        super.onCreate(widgetData, containerId);
        title = widgetData.getWidget().getTitle();
        description = widgetData.getWidget().getDescription();

        talkbackCreator.createTalkback(description);
        PropertyUtils.getStringProperty(widgetData.getWidget().getProperty(), "status", "success");
    }
}
