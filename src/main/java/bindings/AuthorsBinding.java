package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an authors row: the layout (also the root), the list of names and its title.
 */
public final class AuthorsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView authorsList;

    @NonNull
    public final TextView authorsTitle;

    /** The feed's authors cell calls the title and the list its title and body. */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView body;

    /** The feed's authors row, whose layout is its root: the body (names) and the title. */
    public AuthorsBinding(@NonNull LinearLayout root, @NonNull TextView body, @NonNull TextView title) {
        this(root, root, body, title);
    }

    public AuthorsBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
                          @NonNull TextView authorsList, @NonNull TextView authorsTitle) {
        this.root = root;
        this.layout = layout;
        this.authorsList = authorsList;
        this.authorsTitle = authorsTitle;
        this.title = authorsTitle;
        this.body = authorsList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
