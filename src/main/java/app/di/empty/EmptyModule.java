/*
 * A module whose definitions callback adds nothing to the given list, exposed through a static
 * instance.
 */
package app.di.empty;

import androidx.annotation.NonNull;
import api.definition.ItemList;
import app.di.module.MutableModule;

public final class EmptyModule extends MutableModule {

    public static final EmptyModule instance = new EmptyModule();

    @Override
    public void definitions(@NonNull ItemList list) {
    }
}
