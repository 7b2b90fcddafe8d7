/*
 * Factory that builds a new CompositeViewModel on every call.
 */
package inv.library.composite.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class CompositeViewModelFactory implements ViewModelProvider.Factory {
    public CompositeViewModelFactory() {
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so the cast holds only when CompositeViewModel is the class
        // requested.
        return (T) new CompositeViewModel();
    }
}
