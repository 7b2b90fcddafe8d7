/*
 * Singleton Koin module whose definitions hook adds one Factory-kind definition, with no
 * qualifier, for the ComponentFactory Kotlin class to the item list it is given.
 */
package di.module2;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.MutableModule;
import component.ComponentFactory;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

@SuppressWarnings("ClassReferencesSubclass")
public final class FactoryModule extends MutableModule {

    public final static FactoryModule INSTANCE = new FactoryModule();

    @Override
    public final void definitions(ItemList items) {
        items.items.add(new ApiDefinition(/* kind = */ Kind.Factory,
                /* qualifier = */ null,
                /* type = */ Reflection.getOrCreateKotlinClass(ComponentFactory.class)));
    }
}
