package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the error view with a refresh button: the view itself is the root, with its button,
 * image, description and title.
 */
public final class ErrorWithRefreshBtnViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button refreshButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView titleView;

    public ErrorWithRefreshBtnViewBinding(@NonNull LinearLayout root, @NonNull Button refreshButton,
            @NonNull ImageView imageView, @NonNull TextView descriptionView, @NonNull TextView titleView) {
        this.root = root;
        this.refreshButton = refreshButton;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
