/*
 * Binds a frame layout and a hint banner field and returns the frame as root; the constructor
 * takes the frame first, the reverse of the field declaration order.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class HintBannerBinding implements ViewBinding {
    public final DesignHintBannerField banner;
    public final FrameLayout frame;

    public HintBannerBinding(FrameLayout frame, DesignHintBannerField banner) {
        this.frame = frame;
        this.banner = banner;
    }

    @Override
    public View getRoot() {
        return this.frame;
    }
}
