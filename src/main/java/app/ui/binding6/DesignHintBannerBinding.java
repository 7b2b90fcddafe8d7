/*
 * Binds a layout whose only view is a DesignHintBannerField; the banner is both the exposed field
 * and the root view returned by getRoot.
 */
package app.ui.binding6;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class DesignHintBannerBinding implements ViewBinding {

    public final DesignHintBannerField banner;

    public DesignHintBannerBinding(DesignHintBannerField designHintBannerField) {
        this.banner = designHintBannerField;
    }

    @Override
    public final View getRoot() {
        return this.banner;
    }
}
