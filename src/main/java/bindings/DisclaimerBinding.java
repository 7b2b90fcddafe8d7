package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the feed's disclaimer row: the layout (its root), the disclaimer's text, its link and its title.
 */
public final class DisclaimerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView link;

    @NonNull
    public final TextView title;

    public DisclaimerBinding(@NonNull LinearLayout root, @NonNull TextView content, @NonNull TextView link,
                             @NonNull TextView title) {
        this.root = root;
        this.content = content;
        this.link = link;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
