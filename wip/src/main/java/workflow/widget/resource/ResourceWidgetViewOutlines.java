package workflow.widget.resource;

import app.cell.view.WidgetViewCallback;

/**
 * Moved unchanged out of ResourceWidgetView.onBind (src/main/java/workflow/widget/resource/
 * ResourceWidgetView.java), in their order there: the subscriptions that follow the title
 * (WidgetViewCallback 6, a class that exists nowhere; HintValueDispatcher's case 6 in its Outlines
 * does this), the description (ValueChangeDispatcher 8) and the style (ValueChangedListener's
 * resource branch, which calls updatePresentation and currentState, names that exist nowhere, and
 * whose dependency may not be null while no resource is chosen). Until they go back, the read-only
 * resource field shows the title, description and resource as they stand when it is bound.
 */
final class ResourceWidgetViewOutlines {

    public final void onBind(ResourceSelectWidget widget) {
        subscriptions.add(widget.titleValue.subscribe(new WidgetViewCallback(this, 6)));

        subscriptions.add(widget.descriptionValue.subscribe(new ValueChangeDispatcher(this, 8)));

        // Registered whether or not a resource is selected.
        subscriptions.add(
                widget.styleValue.subscribe(
                        new ValueChangedListener(this, currentResource, widget, 2)
                )
        );
    }
}
