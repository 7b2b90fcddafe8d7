package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.pellalor.nova.components.editable.AgreementCheckableField;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailRisksTextHolder implements ViewBinding {
    @NonNull
    private final AgreementCheckableField rootView;

    public IpoDetailRisksTextHolder(@NonNull AgreementCheckableField rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public AgreementCheckableField getRoot() {
        return rootView;
    }
}
