package workflow.widget.resource;

/**
 * Moved unchanged out of ResourceWidgetView.onBind (src/main/java/workflow/widget/resource/
 * ResourceWidgetView.java): the subscription that follows the style (ValueChangedListener's
 * resource branch, which calls updatePresentation and currentState, names that exist nowhere, and
 * whose dependency may not be null while no resource is chosen). Until it goes back, the read-only
 * resource field shows the resource as it stands when it is bound. The title (WidgetViewCallback 6,
 * which is HintValueDispatcher's case 6) and the description (ValueChangeDispatcher 8) are back in
 * onBind (session 25).
 */
final class ResourceWidgetViewOutlines {

    public final void onBind(ResourceSelectWidget widget) {
        // Registered whether or not a resource is selected.
        subscriptions.add(
                widget.styleValue.subscribe(
                        new ValueChangedListener(this, currentResource, widget, 2)
                )
        );
    }
}
