package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class GrowAndFallHolder implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView diffPricePercent;

    @NonNull
    public final ProgressBar fallProgress;

    @NonNull
    public final ProgressBar growProgress;

    @NonNull
    public final FrameLayout instrumentLogo;

    @NonNull
    public final TextView noData;

    @NonNull
    public final TextView title;

    public GrowAndFallHolder(@NonNull ConstraintLayout rootView, @NonNull TextView diffPricePercent, @NonNull ProgressBar fallProgress, @NonNull ProgressBar growProgress, @NonNull FrameLayout instrumentLogo, @NonNull TextView noData, @NonNull TextView title) {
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
}
