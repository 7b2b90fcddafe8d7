/*
 * Shows the field text of an open closable widget as a snackbar tooltip. On bind it shows the
 * tooltip at once if the presenter is already open, and it subscribes so that a later change to
 * open shows it again. When the bar is dismissed, its callback closes the presenter, and a change
 * to closed shows nothing. The presenter must have run onCreate so that its field and icon
 * provider are set, and the view holder must be a SpacerViewHolder, or the casts fail.
 */
package app.efs.closable;

import android.graphics.drawable.Drawable;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import style.field.IconConfig;
import style.field.IconProvider;
import style.field.KeyedStyle;

import ru.pellalor.nova.components.icon.Icon;
import ru.melrano.mobile.core.efs.workflow2.models.data.Field;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.Subscription;

import app.snackbar.Snackbar;

import ui.common.ThemeAttrs;

import workflow.view.AnchorViewProvider;

import field.widget.SpacerViewHolder;

public final class TooltipWidgetView extends WidgetView {

    @NotNull
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    @NotNull
    public final AnchorViewProvider anchorProvider;

    public TooltipWidgetView(@NotNull AnchorViewProvider anchorProvider) {
        this.anchorProvider = anchorProvider;
    }

    @Override
    public void onBind(@NotNull WidgetPresenter widgetPresenter) {
        ClosableWidgetPresenter presenter = (ClosableWidgetPresenter) widgetPresenter;

        if (!presenter.isClosed()) {
            showTooltip(presenter);
        }

        // The listener ignores both values passed to it and reads isClosed again, so only a change
        // that leaves the presenter open shows a tooltip.
        Subscription subscription = presenter.onClosingChanged((ignored, ignoredNew) -> {
            if (!presenter.isClosed()) {
                showTooltip(presenter);
            }
        });

        // Kept so onUnbind can cancel it; without clearing, each bind would add another listener
        // and one change would show several tooltips.
        subscriptions.add(subscription);
    }

    public void showTooltip(@NotNull ClosableWidgetPresenter presenter) {
        SpacerViewHolder viewHolder = (SpacerViewHolder) getWidgetViewHolder();
        View view = viewHolder.view;

        Field field = presenter.widgetField;
        // The tooltip text is the value of the presenter's first field.
        Snackbar bar = Snackbar.make(9, view, field.getValue());
        IconProvider iconProvider = presenter.iconProvider;
        String iconStyle = presenter.widgetField.getStyle();

        // The icon is looked up by the field's style under the "brand" key; a missing config
        // leaves the bar without an icon.
        IconConfig config = iconProvider.provideIconOrNull(new KeyedStyle(iconStyle, "brand"));
        Icon icon = config != null ? config.resolveIcon() : null;

        // Visibility 0 is View.VISIBLE, so an icon is set only when it is visible and tinting
        // returned a drawable.
        if (icon != null && icon.getVisibility() == 0) {
            int iconRes = icon.getDrawRes();
            int color = icon.getColorTint();
            Drawable drawable = ThemeAttrs.tintDrawable(bar.getContext(), iconRes, color);

            if (drawable != null) {
                bar.setIcon(drawable);
            }
        }

        // The anchor is optional; when the provider returns null, setAnchorView is not called.
        View anchorView = anchorProvider.provideAnchorView(view);
        if (anchorView != null) {
            bar.setAnchorView(anchorView);
        }

        bar.setDuration(0);
        // Each show attaches a fresh callback, and that callback closes the presenter when this
        // bar is dismissed.
        bar.addCallback(new TooltipDismissCallback(presenter));

        bar.show();
    }

    @Override
    public void onUnbind(@NotNull WidgetPresenter widgetPresenter) {
        widgetPresenter = (ClosableWidgetPresenter) widgetPresenter;
        // Cancels every subscription added in onBind; a tooltip already on screen is not dismissed
        // here.
        subscriptions.clear();
    }
}
