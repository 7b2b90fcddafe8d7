/*
 * Pairs a FrameLayout with the consensus price widget as a view binding. The layout is the root
 * that getRoot returns, and the widget field keeps a direct reference to the price view for
 * callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import inv.feature.infoservice.forecast.consensus.presentation.view.ForecastConsensusPriceWidgetView;

public final class ForecastPriceWidgetHolder implements androidx.viewbinding.ViewBinding {
    public final FrameLayout container;
    public final ForecastConsensusPriceWidgetView priceWidget;

    public ForecastPriceWidgetHolder(FrameLayout frameLayout, ForecastConsensusPriceWidgetView forecastConsensusPriceWidgetView) {
        this.container = frameLayout;
        this.priceWidget = forecastConsensusPriceWidgetView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.container;
    }
}
