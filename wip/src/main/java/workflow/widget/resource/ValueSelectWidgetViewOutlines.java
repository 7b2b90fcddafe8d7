package workflow.widget.resource;

import app.cell.view.WidgetViewCallback;
import app.widget.input.ValueChangeRouter;

/**
 * Moved unchanged out of ValueSelectWidgetView.onBind (src/main/java/workflow/widget/resource/
 * ValueSelectWidgetView.java), in their order there: the subscriptions that keep the shown field
 * in step with later changes (the title through TypedValueChangeHandler 7, the style through
 * CurrencyChangeListener, the description through WidgetViewCallback 7, the error through
 * ValueChangeRouter 1, the spacer through ValueChangeHandler 8). Their listeners' cases for this view and widget wait in
 * those listeners' own Outlines, WidgetViewCallback exists nowhere (the hint/subtitle dispatcher of
 * app.cell.view is HintValueDispatcher) and ValueChangeRouter is not in the build. The selection's
 * subscription (CurrencyChangeHandler), the picker opened on bind and on the closed flag
 * (ViewUpdateAdapter 1) and the field's click (DispatchClickListener 17) are back in onBind. Until the rest go back, the view shows the field's title, error or
 * description and spacer as they stand when it is bound.
 */
final class ValueSelectWidgetViewOutlines {

    public final void onBind(ResourceSelectWidget widget) {
        subscriptions.add(widget.titleValue.subscribe(new TypedValueChangeHandler(this, 7)));

        subscriptions.add(
                widget.styleValue.subscribe(
                        new CurrencyChangeListener(this, currentResource, widget, 1)
                )
        );



        subscriptions.add(widget.descriptionValue.subscribe(new WidgetViewCallback(this, 7)));
        subscriptions.add(widget.errorValue.subscribeToAllChanges(new ValueChangeRouter(this, widget, 1)));

        subscriptions.add(widget.dividerValue.subscribe(new ValueChangeHandler(this, 8)));
    }
}
