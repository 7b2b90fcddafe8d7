/*
 * Bundles the views of one percent-change cell: a root, a percent text, two progress bars, a logo,
 * a no-data text and a title. The caller finds these views and passes them in, so there is no
 * inflate or bind here and nothing checks that they are non-null. The PercentChangeHolder getters
 * map its roles onto these fields, which lets shared code fill the cell without knowing its field
 * names.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.holder2.PercentChangeHolder;
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class GrowAndFallHolder implements ViewBinding, PercentChangeHolder {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView diffPricePercent;

    @NonNull
    public final ProgressBar fallProgress;

    @NonNull
    public final ProgressBar growProgress;

    @NonNull
    public final DesignInstrumentLogoWithBadgeView instrumentLogo;

    @NonNull
    public final TextView noData;

    @NonNull
    public final TextView title;

    public GrowAndFallHolder(@NonNull ConstraintLayout rootView, @NonNull TextView diffPricePercent, @NonNull ProgressBar fallProgress, @NonNull ProgressBar growProgress, @NonNull DesignInstrumentLogoWithBadgeView instrumentLogo, @NonNull TextView noData, @NonNull TextView title) {
        this.rootView = rootView;
        this.diffPricePercent = diffPricePercent;
        this.fallProgress = fallProgress;
        this.growProgress = growProgress;
        this.instrumentLogo = instrumentLogo;
        this.noData = noData;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @Override
    public View getContainer() {
        // Returns the same root as getRoot; the container and the binding root are one view.
        return rootView;
    }

    @NonNull
    @Override
    public TextView getValueText() {
        return diffPricePercent;
    }

    @NonNull
    @Override
    public View getChangeIcon() {
        // The change-icon role is served by the noData text view, so code that shows or hides the
        // icon acts on that text.
        return noData;
    }

    @NonNull
    @Override
    public ProgressBar getNegativeBar() {
        // Falling values use fallProgress and rising values use growProgress (next getter), so the
        // two bars must not be swapped in the constructor call.
        return fallProgress;
    }

    @NonNull
    @Override
    public ProgressBar getPositiveBar() {
        return growProgress;
    }
}
