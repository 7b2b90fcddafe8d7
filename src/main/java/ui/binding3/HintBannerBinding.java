/*
 * Binding over two hint banners in which the first banner doubles as the root view. Both are
 * supplied to the constructor without any checks.
 */
package ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;

public final class HintBannerBinding implements ViewBinding {
    @NonNull
    public final DesignHintBannerField hintBannerA;

    @NonNull
    public final DesignHintBannerField hintBannerB;

    public HintBannerBinding(@NonNull DesignHintBannerField hintBannerA, @NonNull DesignHintBannerField hintBannerB) {
        this.hintBannerA = hintBannerA;
        this.hintBannerB = hintBannerB;
    }
    @Override
    @NonNull
    public View getRoot() {
        // The root is banner A itself.
        return this.hintBannerA;
    }
}
