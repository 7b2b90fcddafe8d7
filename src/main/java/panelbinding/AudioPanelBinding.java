package panelbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a screen's nav bar: the bar's root and the nav bar view itself (the same view where
 * the layout has nothing around it). kind names the layout the binding was made for.
 */
public final class AudioPanelBinding implements ViewBinding {
    public final View root;
    public final View navBar;
    public final int kind;

    public AudioPanelBinding(@NonNull View root, @NonNull View navBar, int kind) {
        this.root = root;
        this.navBar = navBar;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
