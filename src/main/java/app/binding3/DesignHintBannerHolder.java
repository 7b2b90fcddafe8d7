/*
 * Wraps a single DesignHintBannerField as a view binding; the field is both the only held view and
 * the root returned by getRoot.
 */
package app.binding3;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class DesignHintBannerHolder implements ViewBinding {
    public final DesignHintBannerField banner;

    public DesignHintBannerHolder(DesignHintBannerField designHintBannerField) {
        this.banner = designHintBannerField;
    }

    @Override
    public final View getRoot() {
        return this.banner;
    }
}
