package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.textfields.DesignTextInputBaseField;

/**
 * The views of the order form's stop price row (cell_order_stop_price): the stop price field, its
 * percent change from the market price, and the subtitle under both. The stop price is the row's
 * main field and the percent its secondary one; the subtitle is its caption.
 */
public final class PriceFieldViews implements ViewBinding {
    public final ConstraintLayout root;
    public final DesignTextInputBaseField changePercent;
    public final DesignTextInputBaseField stopPrice;
    public final TextView subtitle;

    public PriceFieldViews(ConstraintLayout root, DesignTextInputBaseField changePercent, DesignTextInputBaseField stopPrice, TextView subtitle) {
        this.root = root;
        this.changePercent = changePercent;
        this.stopPrice = stopPrice;
        this.subtitle = subtitle;
    }

    public DesignTextInputBaseField getField() {
        return stopPrice;
    }

    public DesignTextInputBaseField getSecondaryField() {
        return changePercent;
    }

    public TextView getCaptionView() {
        return subtitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
