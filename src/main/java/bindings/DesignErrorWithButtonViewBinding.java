package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the error view with a button: the view itself is the root, with its button, the
 * button's frame, image, subtitle and title.
 */
public final class DesignErrorWithButtonViewBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final Button appBar;

    @NonNull
    public final FrameLayout tag;

    @NonNull
    public final ImageView thirdView;

    @NonNull
    public final TextView firstView;

    @NonNull
    public final TextView secondView;

    public final int kind;

    public DesignErrorWithButtonViewBinding(@NonNull View root, @NonNull Button appBar, @NonNull FrameLayout tag,
            @NonNull ImageView thirdView, @NonNull TextView firstView, @NonNull TextView secondView, int kind) {
        this.root = root;
        this.appBar = appBar;
        this.tag = tag;
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
