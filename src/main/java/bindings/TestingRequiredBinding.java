package bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for instrument_main_fmt_testing_required: the start and about buttons and the title of
 * the testing dialog under their constraint root.
 */
public final class TestingRequiredBinding implements ViewBinding {
    @NonNull
    public final Button btnStart;

    @NonNull
    public final TextView btnAbout;

    @NonNull
    public final TextView title;

    @NonNull
    private final ConstraintLayout root;

    public TestingRequiredBinding(@NonNull Button btnStart, @NonNull TextView btnAbout, @NonNull TextView title, @NonNull ConstraintLayout root) {
        this.btnStart = btnStart;
        this.btnAbout = btnAbout;
        this.title = title;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
