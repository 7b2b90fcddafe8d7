package playerbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the video panel: the panel's root, its player view and its loading spinner. kind
 * names the layout the binding was made for.
 */
public final class VideoPanelBinding implements ViewBinding {
    public final View root;
    public final View playerView;
    public final View loadingView;
    public final int kind;

    public VideoPanelBinding(@NonNull View root, @NonNull View playerView, @NonNull View loadingView, int kind) {
        this.root = root;
        this.playerView = playerView;
        this.loadingView = loadingView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
