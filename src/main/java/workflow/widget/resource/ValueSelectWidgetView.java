/*
 * Shows an editable resource-select presenter as a value-select field with a spacer, a subtitle or
 * error line, and a resource picker. onBind looks up the selected resource and binds the icon,
 * then fills either the bare hint or the full details through SpacedResourceHolder. After that it
 * applies the current error state and spacer offset, and subscribes listeners for style,
 * description, error, divider, selection, title and closed changes. It opens the picker at once
 * when the presenter is not closed, and onUnbind clears every subscription.
 */
package workflow.widget.resource;

import android.view.View;

import inv.feature.replenishment.impl.workflow.widget.CurrencyChangeHandler;
import inv.feature.replenishment.impl.workflow.widget.CurrencyChangeListener;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.cell.view.HintValueDispatcher;
import app.cell.view.ValueChangeHandler;
import app.clicklisteners.DispatchClickListener;
import app.efs.binding.ResourceSelectWidget;
import app.error3.AccessibilityTextHolder;
import app.widget.money.TypedValueChangeHandler;
import app.widget.input.ValueChangeRouter;
import style.field.IconConfig;
import ui.field.ViewUpdateAdapter;

import ru.pellalor.nova.components.icon.Icon;
import ru.pellalor.nova.components.valueselect.DesignValueSelectRichField;
import ru.pellalor.nova.core.utils.CharSequenceProvider;
import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.divider.DesignSpacer;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;

public final class ValueSelectWidgetView extends WidgetView<SpacedResourceHolder, ResourceSelectWidget> {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public SpacedResourceHolder viewHolder;

    @Override
    public final void onBind(ResourceSelectWidget widget) {
        viewHolder = getWidgetViewHolder();

        // This is null when there is no selection or the selected value is missing from the map.
        EfsResource currentResource = widget.resourcesByValue.get(widget.selectedValue.get());

        // A snapshot of the map's values in iteration order, handed to the selection-change
        // handler, so resources added after binding are not in it.
        List<EfsResource> resources = CollectionsKt.map(widget.resourcesByValue.entrySet(), Map.Entry::getValue);

        bindIcon(currentResource, widget.iconPosition, widget.resolveIcon());

        if (currentResource == null) {
            // With no resource, a non-null title is set as the hint without changing hint
            // visibility, unlike bindHint, which also hides blank titles and makes the hint
            // visible.
            String title = widget.titleValue.get();
            if (title != null) {
                viewHolder.productField.setHintText(title);
            } else {
                viewHolder.productField.setHintTextVisibility(View.GONE);
            }
        } else {
            viewHolder.bindHint(widget.titleValue.get());
            viewHolder.bindResource(currentResource);
            viewHolder.bindValueDescription(widget.formatBalance(currentResource));
        }

        subscriptions.add(
                widget.styleValue.subscribe(
                        new CurrencyChangeListener(this, currentResource, widget, 1)
                )
        );

        // The error holder must be non-null, because applyState calls it directly.
        applyState(widget, widget.errorValue.get());
        subscriptions.add(widget.descriptionValue.subscribe(new HintValueDispatcher(this, 7)));
        subscriptions.add(widget.errorValue.subscribeToAllChanges(new ValueChangeRouter(this, widget, 1)));
        DesignSpacer spacer = widget.dividerValue.get();
        // The divider value must be non-null, since its offset sets the spacer style.
        viewHolder.spacer.setSpacerStyle(spacer.getOffset());
        subscriptions.add(widget.dividerValue.subscribe(new ValueChangeHandler(this, 8)));

        subscriptions.add(widget.selectedValue.subscribeToAllChanges(new CurrencyChangeHandler(this, resources, widget, 1)));
        subscriptions.add(widget.titleValue.subscribe(new TypedValueChangeHandler(this, 7)));

        // Binding a presenter that is not closed opens the resource picker straight away.
        if (!widget.isClosed())
            widget.showResourcePicker();

        subscriptions.add(widget.closedValue.subscribe(new ViewUpdateAdapter(widget, 1)));

        viewHolder.productField.setOnClickListener(new ThrottlingListener(new DispatchClickListener(widget, 17)));
    }

    @Override
    public final void onUnbind(ResourceSelectWidget widget) {
        subscriptions.clear();
    }

    public final void applyState(ResourceSelectWidget widget, AccessibilityTextHolder errorHolder) {
        // When the error holder reports isAccessible(), its text takes the subtitle line and the
        // field enters its error state. Otherwise the presenter's description comes back and the
        // error is cleared.
        if (errorHolder.isAccessible()) {
            viewHolder.bindSubtitle(errorHolder.getText());
            viewHolder.productField.showError();
        } else {
            viewHolder.bindSubtitle(widget.descriptionValue.get());
            viewHolder.productField.clearError();
        }

    }

    // Returns the field to its empty state when no resource is selected
    public final void resetFields(ResourceSelectWidget widget) {
        // The default icon is resolved first, then the drawable is nulled and hidden below, so the
        // field ends with no visible icon.
        bindIcon(null, widget.iconPosition, widget.resolveIcon());

        DesignValueSelectRichField field = viewHolder.productField;
        field.setFilled(false);

        field.setValueText(null);

        // The title name is set to an empty provider rather than to null.
        field.setTitleNameText(new CharSequenceProvider(""));
        field.setTitleIdText(null);
        field.setTitleIdVisible(false);

        field.setTitleTypeText(null);
        field.setTitleTypeVisible(false);

        field.setStatusText(null);
        field.setStatusVisible(false);

        field.setIconDrawable(null);
        field.setIconVisible(false);

        field.setSubtitleText(null);
        field.setSubtitleVisible(false);

        // Hint handling here matches the no-resource branch of onBind.
        String title = widget.titleValue.get();
        if (title != null) {
            viewHolder.productField.setHintText(title);
        } else {
            viewHolder.productField.setHintTextVisibility(View.GONE);
        }
    }

    // Uses the resource's own icon, falling back to the widget's default icon
    public final void bindIcon(EfsResource currentResource, int gravity, IconConfig iconConfig) {
        // The logic matches ResourceWidgetView.bindIcon: the tint is the icon's own attribute when
        // it has one and 0 otherwise, and visibility is applied last per gravity.
        Icon icon = currentResource == null ? iconConfig.resolveIcon() : currentResource.getIcon().resolveIcon();
        if (icon.getHasColorTint()) {
            viewHolder.productField.setIconResource(icon.getDrawRes(), gravity);
            viewHolder.productField.setIconTintImageColorByAttr(icon.getColorTint());
        } else {
            viewHolder.productField.setIconResource(icon.getDrawRes(), gravity);
            viewHolder.productField.setIconTintImageColorByAttr(0);
        }
        viewHolder.productField.applyIconVisibility(gravity, icon.getVisibility());
    }
}
