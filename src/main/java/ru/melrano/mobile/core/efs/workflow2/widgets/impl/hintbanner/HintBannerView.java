/*
 * Draws a hint banner from HintBannerPresenterImpl state each time it is bound. It sets the
 * button, title, subtitle, close button, style, corners, margins and icon, and wires clicks to
 * publish events through the presenter's sentEvent. It then subscribes to later changes of
 * divider, title, value and field style, and onUnbind clears those subscriptions. The presenter
 * must be a HintBannerPresenterImpl and the view holder a HintBannerViewHolder, or the casts in
 * onBind throw.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.hintbanner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.pellalor.nova.core.view.click.ThrottlingListener;
import ru.melrano.investor.R;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView;
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.value.CompositeSubscription;

import app.widget2.HintBannerViewHolder;

import style.field.IconConfig;

public final class HintBannerView extends WidgetView {

    /**
     * Collects this binding's subscriptions so that onUnbind can drop them together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onBind(@NonNull WidgetPresenter widget) {
        final HintBannerPresenterImpl presenter = (HintBannerPresenterImpl) widget;
        final HintBannerViewHolder holder = (HintBannerViewHolder) getWidgetViewHolder();

        holder.hintBannerField.setActionButtonText(presenter.buttonTitle);

        final boolean isVisibleButton = presenter.buttonVisible;
        holder.hintBannerField.setActionButtonVisibility(
                isVisibleButton
                        ? View.VISIBLE
                        : View.GONE
        );
        // The button click listener is only attached when the button is visible.
        if (isVisibleButton) {
            holder.hintBannerField.setButtonActionOnClickListener(
                    new ThrottlingListener(v -> {
                        presenter.sentEvent.update(
                                presenter.events.buttonEvent
                        );
                    })
            );
        }

        final String value = presenter.value.get();
        // The title is drawn in medium weight when there is a subtitle value, and in regular
        // weight when the value is null or empty.
        final DesignHintBannerField.HintBannerTitleStyle valueStyle = (value == null || value.equals(""))
                ? DesignHintBannerField.HintBannerTitleStyle.DEFAULT_REGULAR
                : DesignHintBannerField.HintBannerTitleStyle.DEFAULT_MEDIUM;
        final String title = presenter.title.get();
        holder.hintBannerField.setTitleText(title);
        holder.hintBannerField.setTitleTextStyle(valueStyle);
        holder.hintBannerField.setSubtitleText(value);

        final boolean isCloseEnabled = presenter.closeVisible;
        holder.hintBannerField.setCloseButtonVisibility(
                isCloseEnabled
                        ? View.VISIBLE
                        : View.GONE
        );

        // The style index comes from HintBannerWidgetStyle, so it runs from 0 to 3, with 0 when
        // the property is unknown.
        final int styleValue = presenter.styleIndex;
        final DesignHintBannerField.HintBannerCornersStyle cornersStyle = HintBannerPresenterImpl.HintBannerShape.ROUNDED == presenter.shape
                ? DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS
                : DesignHintBannerField.HintBannerCornersStyle.DEFAULT_CORNERS;
        holder.hintBannerField.setCornersStyle(styleValue, cornersStyle);

        // Rounded banners get outer margins, square ones stretch edge to edge.
        final ViewGroup.LayoutParams layoutParams = holder.hintBannerField.getLayoutParams();
        // Margins can only be set on MarginLayoutParams. With any other layout params, the margins
        // are left as they are.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            int horizontalMargin = holder.view.getResources().getDimensionPixelSize(R.dimen.ds_no_margin);
            int verticalMargin = horizontalMargin;
            if (DesignHintBannerField.HintBannerCornersStyle.ROUNDED_CORNERS.equals(cornersStyle)) {
                horizontalMargin = holder.view.getResources().getDimensionPixelSize(R.dimen.ds_margin_medium);
                verticalMargin = holder.view.getResources().getDimensionPixelSize(R.dimen.ds_margin_xsmall);
            }
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(
                    horizontalMargin,
                    verticalMargin,
                    horizontalMargin,
                    verticalMargin
            );
            // Asks for a new layout so that the changed margins take effect.
            holder.hintBannerField.requestLayout();
        }

        final IconConfig iconConfig = presenter.icon;
        holder.hintBannerField.setIconImage(iconConfig.mIconRes);
        holder.hintBannerField.setIconVisibility(iconConfig.mVisibility);

        // The close listener is attached whether or not the close button is visible. It sets
        // wasHidden before publishing the close event, so onComplete reports true.
        holder.hintBannerField.setButtonCloseOnClickListener(
                new ThrottlingListener(v -> {
                    presenter.wasHidden = true;
                    presenter.sentEvent.update(
                            presenter.events.closeEvent
                    );
                })
        );

        // Applies the current style and divider right away, because the subscriptions below only
        // deliver later changes.
        holder.applyTitleStyle(presenter.fieldStyle.get());
        holder.spacerLayout.setSpacerStyle(presenter.divider.get().getOffset());

        // Only divider, title, value and field style follow later updates. Button, close, icon and
        // shape change only on the next onBind.
        subscriptions.add(presenter.divider.subscribe(holder::updateDividerStyle));
        subscriptions.add(presenter.title.subscribe(changedTitle -> {
            holder.hintBannerField.setTitleText(changedTitle);
        }));
        subscriptions.add(presenter.value.subscribe(holder::setValue));
        subscriptions.add(presenter.fieldStyle.subscribe(holder::applyTitleStyle));
    }

    @Override
    public void onUnbind(@Nullable WidgetPresenter widget) {
        super.onUnbind(widget);
        // Without clearing, a holder that has been rebound would keep receiving updates from the
        // presenter it was bound to before.
        subscriptions.clear();
    }
}
