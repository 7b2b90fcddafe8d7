package workflow.widget.resource;

import app.cell.view.WidgetViewCallback;
import app.widget.input.ValueChangeRouter;

/**
 * Moved unchanged out of ValueSelectWidgetView.onBind (src/main/java/workflow/widget/resource/
 * ValueSelectWidgetView.java), in their order there: the subscriptions that keep the shown resource
 * in step with later changes (the selection through CurrencyChangeHandler, the title through
 * TypedValueChangeHandler 7, the style through CurrencyChangeListener, the description through
 * WidgetViewCallback 7, the error through ValueChangeRouter 1, the spacer through
 * ValueChangeHandler 8), the picker opened on bind and on the closed flag (ViewUpdateAdapter 1),
 * and the field's click (DispatchClickListener 17). Their listeners' cases for this view and
 * widget wait in those listeners' own Outlines under other member names (viewHolder.showValue,
 * setTitle, setBalance, SelectWidget, onSelectClick), WidgetViewCallback exists nowhere (the
 * hint/subtitle dispatcher of app.cell.view is HintValueDispatcher), ValueChangeRouter is not in
 * the build, and the picker (ResourceSelectWidget.showResourcePicker) waits in
 * ResourceSelectWidgetOutlines. Until they go back, the view shows the field's title, its chosen
 * resource (icon, name, number, balance), its error or description and its spacer as they stand
 * when it is bound.
 */
final class ValueSelectWidgetViewOutlines {

    public final void onBind(ResourceSelectWidget widget) {
        widget.selectedValue.subscribeToAllChanges(new CurrencyChangeHandler(this, resources, widget, 1));
        subscriptions.add(widget.titleValue.subscribe(new TypedValueChangeHandler(this, 7)));

        subscriptions.add(
                widget.styleValue.subscribe(
                        new CurrencyChangeListener(this, currentResource, widget, 1)
                )
        );


        // Runs on every bind while the widget is not closed, so each rebind of an open widget asks
        // for the picker again.
        if (!widget.isClosed())
            widget.showResourcePicker();

        subscriptions.add(widget.closedValue.subscribe(new ViewUpdateAdapter(widget, 1)));


        viewHolder.productField.setOnClickListener(new ThrottlingListener(new DispatchClickListener(widget, 17)));

        subscriptions.add(widget.descriptionValue.subscribe(new WidgetViewCallback(this, 7)));
        subscriptions.add(widget.errorValue.subscribeToAllChanges(new ValueChangeRouter(this, widget, 1)));

        subscriptions.add(widget.dividerValue.subscribe(new ValueChangeHandler(this, 8)));
    }
}
