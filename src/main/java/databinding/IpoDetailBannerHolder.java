package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailBannerHolder implements ViewBinding {
    @NonNull
    private final DesignHintBannerField rootView;

    public IpoDetailBannerHolder(@NonNull DesignHintBannerField rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignHintBannerField getRoot() {
        return rootView;
    }
}
