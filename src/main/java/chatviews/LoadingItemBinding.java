package chatviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the loader row (chat_append_loader_item): the root, the layout that holds the
 * progress and the title. The variant number that callers pass names the layout the binding was
 * made for.
 */
public final class LoadingItemBinding implements ViewBinding {
    public final ViewGroup root;
    public final ViewGroup layout;
    public final ProgressBar progress;
    public final TextView title;
    public final int variant;

    public LoadingItemBinding(ViewGroup root, ViewGroup layout, ProgressBar progress, TextView title, int variant) {
        this.root = root;
        this.layout = layout;
        this.progress = progress;
        this.title = title;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
