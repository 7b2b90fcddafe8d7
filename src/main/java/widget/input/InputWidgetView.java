/*
 * Binds an InputWidgetPresenter to a read-only text field view holder and shows the presenter's
 * icon, title, description, value, divider, spacer, colours and accessibility texts. For most
 * properties the current value is written at once and a subscription then keeps the holder
 * updated; onUnbind clears all of these subscriptions together.
 */
package widget.input;

import android.content.Context;
import android.text.SpannableString;

import app.input.TextInputUtils;
import field.widget.ReadonlyTextFieldViewHolder;
import markdown.parser.SpanFactory;
import markdown.parser.SpannableMarkdownRenderer;

import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscriptionExtensionsKt;

public final class InputWidgetView extends WidgetView {

    public final SpanFactory markdownRenderer;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public boolean markdownEnabled;

    public InputWidgetView(SpannableMarkdownRenderer renderer) {
        this.markdownRenderer = renderer;
    }

    public final CharSequence formatText(Context context, String text) {
        // Markdown is rendered only when the bound presenter's type is "markdown"; null text is
        // returned unchanged.
        if (markdownEnabled && text != null) {
            SpannableString string = new SpannableString(text);
            return markdownRenderer.buildStyledText(context, string);
        }
        return text;
    }

    @Override
    public final void onBind(WidgetPresenter presenter) {
        InputWidgetPresenter widgetPresenter = (InputWidgetPresenter) presenter;
        // Reset on every bind, so a reused view follows the type of its current presenter.
        markdownEnabled = "markdown".equals(widgetPresenter.type);
        ReadonlyTextFieldViewHolder holder = (ReadonlyTextFieldViewHolder) getWidgetViewHolder();

        // For each property the present value is written first, because a subscription only
        // reports later changes.
        holder.setIcon(widgetPresenter.icon.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.icon.subscribe(holder::setIcon));
        holder.setHintText(formatText(holder.getContext(), widgetPresenter.retrieveTitle()));

        holder.fieldView.setHintTextContentDescription(widgetPresenter.hintDescription.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.title.subscribe(
                title -> holder.setHintText(formatText(holder.getContext(), title))));
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.hintDescription.subscribe(holder.fieldView::setHintTextContentDescription));
        holder.setSubtitleText(formatText(holder.getContext(), widgetPresenter.retrieveDescription()));

        holder.fieldView.setSubtitleTextContentDescription(widgetPresenter.subtitleDescription.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.description.subscribe(
                description -> holder.setSubtitleText(formatText(holder.getContext(), description))));
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.subtitleDescription.subscribe(holder.fieldView::setSubtitleTextContentDescription));
        // The raw value, not the masked value from retrieveValue, is shown as the title text.
        holder.setTitleText(formatText(holder.getContext(), widgetPresenter.value.get()));
        holder.fieldView.setTitleTextContentDescription(widgetPresenter.titleDescription.get());
        holder.setDivider(widgetPresenter.divider.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.divider.subscribe(holder::setDivider));
        holder.setSpacer(widgetPresenter.spacer.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.spacer.subscribe(holder::setSpacer));
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.value.subscribe(
                item -> holder.setTitleText(formatText(holder.getContext(), item))));
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.titleDescription.subscribe(holder.fieldView::setTitleTextContentDescription));
        TextInputUtils.applyToolbarColors(holder, widgetPresenter.fieldStyle.get());
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.fieldStyle.subscribe(
                fieldStyle -> TextInputUtils.applyToolbarColors(holder, fieldStyle)));
        // hintText and title both write the hint text, so whichever changes last is shown;
        // hintText has no initial write.
        CompositeSubscriptionExtensionsKt.plusAssign(subscriptions, widgetPresenter.hintText.subscribe(hint -> holder.setHintText(formatText(holder.getContext(), hint))));
    }

    @Override
    public final void onUnbind(WidgetPresenter presenter) {
        super.onUnbind(presenter);
        // Clearing ends every subscription made in onBind, so a later presenter bound to this view
        // does not get updates from this one.
        subscriptions.clear();
    }
}
