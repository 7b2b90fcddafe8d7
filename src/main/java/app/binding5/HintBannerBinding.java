package app.binding5;

import android.view.View;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

import z4.a_2;

/**
 * Wraps one hint banner field, which getRoot returns as the root.
 */
public final class HintBannerBinding implements a_2 {

    public final DesignHintBannerField root;

    public HintBannerBinding(DesignHintBannerField root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
