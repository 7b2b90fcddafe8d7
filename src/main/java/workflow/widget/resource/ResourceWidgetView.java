/*
 * Shows the selected resource of a resource-select presenter as a read-only product field. onBind
 * writes the title as the hint and the description as the subtitle, subscribing to each for later
 * changes. It then looks up the selected resource and, when one exists, fills in its name, masked
 * number, balance, aside text, status and state-driven text styles. The icon is bound whether or
 * not a resource is selected, and onUnbind clears every subscription collected during binding.
 */
package workflow.widget.resource;

import android.view.View;

import java.util.HashMap;

import app.cell.view.HintValueDispatcher;
import app.concat.TextConcat;
import app.efs.binding.ResourceSelectWidget;
import app.formatting.BulletTextFormatter;
import strings.StringUtils2;
import efs.workflow.listeners.ValueChangeDispatcher;
import efs.workflow.listeners.ValueChangedListener;
import style.field.IconConfig;

import ru.pellalor.nova.components.editable.DesignProductResourceChooseField;
import ru.pellalor.nova.components.icon.Icon;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource;
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.utils.CoreResourceUtils;

public final class ResourceWidgetView extends WidgetView<ResourceFieldHolder, ResourceSelectWidget> {

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * This field is assigned at the start of onBind, and bindIcon dereferences it, so bindIcon
     * must not run before onBind.
     */
    public ResourceFieldHolder viewHolder;


    @Override
    public final void onBind(ResourceSelectWidget widget) {
        viewHolder = getWidgetViewHolder();

        String titleValue = widget.titleValue.get();
        // A null or blank title hides the hint line instead of showing an empty one.
        if (titleValue != null && StringUtils2.isNotBlank(titleValue)) {
            viewHolder.productField.setHintTextVisibility(View.VISIBLE);
            viewHolder.productField.setHintText(titleValue);
        } else {
            viewHolder.productField.setHintTextVisibility(View.GONE);
        }
        subscriptions.add(widget.titleValue.subscribe(new HintValueDispatcher(this, 6)));

        String description = widget.descriptionValue.get();
        if (StringUtils2.isNullOrBlank(description)) {
            viewHolder.productField.setSubtitleVisibility(View.GONE);
        } else {
            viewHolder.productField.setSubtitleVisibility(View.VISIBLE);
            viewHolder.productField.setSubtitle(description);
        }
        subscriptions.add(widget.descriptionValue.subscribe(new ValueChangeDispatcher(this, 8)));

        // This is null when nothing is selected or when the selected value has no entry in the
        // map. In that case only the icon is bound, and the product details are left unchanged.
        EfsResource currentResource = widget.resourcesByValue.get(widget.selectedValue.get());
        bindIcon(currentResource, widget.iconPosition, widget.resolveIcon());

        if (currentResource != null) {
            DesignProductResourceChooseField productField = viewHolder.productField;
            String productName = currentResource.getTitle();
            productField.setProductNameText(productName == null ? "" : productName);
            productField.setProductIdText(currentResource.getMaskedNumberProperty());
            // The screen-reader text for the masked number is produced by BulletTextFormatter
            // rather than taken as the raw masked string.
            productField.setProductIdContentDescription(
                    BulletTextFormatter.formatNumberEnds(viewHolder.context, currentResource.getMaskedNumberProperty()));
            String productValueText = currentResource.getFormattedBalance();
            productField.setProductValueText(productValueText);

            String aside = currentResource.getAsideFormattedTitle();
            if (aside != null && StringUtils2.isNotBlank(aside)) {
                productField.setProductAsideValueText(aside);
                productField.setProductAsideValueTextVisibility(View.VISIBLE);
            } else {
                productField.setProductAsideValueTextVisibility(View.GONE);
            }

            String status = currentResource.getUnavailableReasonProperty();
            if (StringUtils2.isNullOrBlank(status)) {
                productField.setStatusVisibility(View.GONE);
            } else {
                productField.setStatusVisibility(View.VISIBLE);
                productField.setProductStatus(status);
            }

            // Style ids come from the resource's state. A key missing from that map falls back to
            // the default given here: 3 for the status text, 0 for the value and 0 for the name.
            HashMap stylesMap = CoreResourceUtils.getStyleParams(currentResource.getState());
            productField.setStatusTextStyle(CoreResourceUtils.getIntOrDefault(stylesMap, "SUBTITLE_STYLE", 3));
            productField.setProductValueTextStyle(CoreResourceUtils.getIntOrDefault(stylesMap, "VALUE_STYLE", 0));
            productField.setProductNameTextStyle(CoreResourceUtils.getIntOrDefault(stylesMap, "NAME_STYLE", 0));
            String type = currentResource.getTypeSpec();
            productField.setProductType(type);
            productField.setFilled(true);

            String balance = widget.formatBalance(currentResource);
            String prefix = viewHolder.context.getString(R.string.ds_sum);
            // The value description is the localized sum prefix, a space and the balance. A null
            // or empty balance gives an empty description rather than the prefix alone.
            String valueDescription = !StringUtils2.isNullOrEmpty(balance)
                    ? TextConcat.concat(prefix, " ", balance) : "";
            viewHolder.productField.setProductValueContentDescription(valueDescription);
        }

        // The style listener is built with the resource found at bind time, not one looked up
        // again when the style changes.
        subscriptions.add(
                widget.styleValue.subscribe(
                        new ValueChangedListener(this, currentResource, widget, 2)
                )
        );
    }

    @Override
    public final void onUnbind(ResourceSelectWidget widget) {
        // Clears every subscription opened in onBind.
        subscriptions.clear();
    }


    // Uses the resource's own icon, falling back to the widget's default icon
    public final void bindIcon(EfsResource currentResource, int gravity, IconConfig iconConfig) {
        // When a resource is present, its icon config is dereferenced, so getIcon() must return a
        // value for every selected resource.
        Icon icon = currentResource == null ? iconConfig.resolveIcon() : currentResource.getIcon().resolveIcon();

        // Both branches set the same drawable and gravity. They differ only in the tint, which is
        // the icon's own tint attribute or 0 when the icon has none.
        if (icon.getHasColorTint()) {
            viewHolder.productField.setIconResource(icon.getDrawRes(), gravity);
            viewHolder.productField.setIconTintImageColorByAttr(icon.getColorTint());
        } else {
            viewHolder.productField.setIconResource(icon.getDrawRes(), gravity);
            viewHolder.productField.setIconTintImageColorByAttr(0);
        }
        // Visibility is applied last, per gravity, from the resolved icon.
        viewHolder.productField.applyIconVisibility(gravity, icon.getVisibility());
    }

}
