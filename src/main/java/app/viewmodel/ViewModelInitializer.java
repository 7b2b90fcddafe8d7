package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a ViewModel class with the function that builds an instance of it from CreationExtras.
 */
public final class ViewModelInitializer<T extends ViewModel> {
    public final Function1<CreationExtras, T> initializer;
    public final Class<T> viewModelClass;

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        this.viewModelClass = clazz;
        // The raw cast stores the wildcard-typed function under the exact field type; it still
        // accepts any CreationExtras and returns a T.
        this.initializer = (Function1) initializer;
    }
}
