package workflow.widget.resource;

import app.cell.view.WidgetViewCallback;

/**
 * Moved unchanged out of ValueSelectWidgetView.onBind (src/main/java/workflow/widget/resource/
 * ValueSelectWidgetView.java), in their order there: the subscriptions that keep the shown field
 * in step with a later title (TypedValueChangeHandler 7) and description (WidgetViewCallback 7).
 * WidgetViewCallback is app.cell.view's HintValueDispatcher (its ids 6 and 7 are that class's case 6,
 * the read-only resource view's title, and its default, this view), and both cases show a text
 * through holder members that SpacedResourceHolder does not have: showValue for the title and
 * setHintText for the description, whose hint is the field's title. Until the holder's members are
 * known, the view shows the field's title and description as they stand when it is bound (the
 * description again whenever the error clears). The style (CurrencyChangeListener's default), the
 * error (ValueChangeRouter 1) and the spacer (ValueChangeHandler's default) are back in onBind
 * (session 25), as are the selection's subscription, the picker and the field's click.
 */
final class ValueSelectWidgetViewOutlines {

    public final void onBind(ResourceSelectWidget widget) {
        subscriptions.add(widget.titleValue.subscribe(new TypedValueChangeHandler(this, 7)));

        subscriptions.add(widget.descriptionValue.subscribe(new WidgetViewCallback(this, 7)));
    }
}
