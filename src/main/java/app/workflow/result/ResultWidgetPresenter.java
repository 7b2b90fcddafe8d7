/*
 * Keeps the result status and an animation-skip flag for the result widget view; the status comes
 * from the widget's "status" property on creation.
 */
package app.workflow.result;

import ru.melrano.mobile.core.efs.workflow2.models.data.Property;
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;

public final class ResultWidgetPresenter extends WidgetPresenter {

    public String status = "failure";
    /**
     * ResultLogoCallback sets this once the logo animation finishes, and ResultWidgetView.onBind
     * reads it.
     */
    public boolean skipAnimation = false;

    @Override
    public void onCreate(WidgetData widgetData, final String screenId) {
        super.onCreate(widgetData, screenId);

        // A status property is expected here, because getStrValue is called on the lookup result.
        final var property = (Property) widgetData.getWidget().getProperty().get("status");
        String status = property.getStrValue();
        // A status property without a value counts as success
        if (status == null) {
            status = "success";
        }

        this.status = status;
    }
}
