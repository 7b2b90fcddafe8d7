/*
 * Holds the qualification dialog's how-to-get-status button, its return text view and its
 * ConstraintLayout root, all set once by the constructor with no lookup or check.
 */
package bindings;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for instrument_main_fmt_qualification_required: the two buttons of the qualification
 * dialog under their constraint root.
 */
public final class QualificationRequiredBinding implements ViewBinding {
    @NonNull
    public final Button btnHowToGetStatus;

    @NonNull
    public final TextView btnReturn;

    /**
     * Unlike the two buttons, the root is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    public QualificationRequiredBinding(@NonNull Button btnHowToGetStatus, @NonNull TextView btnReturn, @NonNull ConstraintLayout root) {
        this.btnHowToGetStatus = btnHowToGetStatus;
        this.btnReturn = btnReturn;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
