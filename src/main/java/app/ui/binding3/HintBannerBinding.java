/*
 * View binding for a layout whose root is a DesignHintBannerField; getRoot returns that banner
 * itself.
 */
package app.ui.binding3;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class HintBannerBinding implements ViewBinding {
    public final DesignHintBannerField rootView;

    public HintBannerBinding(DesignHintBannerField rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
