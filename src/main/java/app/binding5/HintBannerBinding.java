/*
 * Wraps a single DesignHintBannerField as a ViewBinding, and that field is both the only view and
 * the root.
 */
package app.binding5;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import androidx.viewbinding.ViewBinding;

public final class HintBannerBinding implements ViewBinding {

    public final DesignHintBannerField root;

    public HintBannerBinding(DesignHintBannerField root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
