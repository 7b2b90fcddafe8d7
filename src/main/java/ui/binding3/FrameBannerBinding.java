/*
 * Binding for a FrameLayout root that holds one hint banner field. Both views are passed to the
 * constructor directly, and no lookup or null check happens here.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

public final class FrameBannerBinding implements ViewBinding {
    @NonNull
    public final DesignHintBannerField bannerField;

    @NonNull
    public final FrameLayout frameRoot;

    public FrameBannerBinding(@NonNull FrameLayout frameRoot, @NonNull DesignHintBannerField bannerField) {
        this.frameRoot = frameRoot;
        this.bannerField = bannerField;
    }
    @Override
    @NonNull
    public View getRoot() {
        // Returns the frame, not the banner.
        return this.frameRoot;
    }
}
