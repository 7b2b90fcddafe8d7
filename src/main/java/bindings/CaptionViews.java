package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a one-caption row: the root and its caption view. The variant number that callers
 * pass names the layout the binding was made for; callers cast content and root to that
 * layout's view types.
 */
public final class CaptionViews implements ViewBinding {
    public final int variant;
    public final View content;
    public final View root;

    public CaptionViews(int variant, @NonNull View content, @NonNull View root) {
        this.variant = variant;
        this.content = content;
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
