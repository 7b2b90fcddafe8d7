package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * Binding for a publication's market indicator card: the layout (its root), the indicator's logo,
 * title, last price and its change, and the group that holds a row per indicator value.
 */
public final class MarketIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DesignInstrumentLogoWithBadgeView logo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView lastPrice;

    @NonNull
    public final TextView lastPriceChange;

    @NonNull
    public final LinearLayout values;

    public MarketIndicatorBinding(@NonNull LinearLayout root, @NonNull DesignInstrumentLogoWithBadgeView logo,
                                  @NonNull TextView title, @NonNull TextView lastPrice,
                                  @NonNull TextView lastPriceChange, @NonNull LinearLayout values) {
        this.root = root;
        this.logo = logo;
        this.title = title;
        this.lastPrice = lastPrice;
        this.lastPriceChange = lastPriceChange;
        this.values = values;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
