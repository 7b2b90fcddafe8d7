/*
 * Singleton module that registers AmountPresenter, identified by its Kotlin class, as one scoped
 * definition by adding it to the item list it receives; it registers nothing else.
 */
package di;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import app.di.module.MutableModule;

import org.koin.core.definition.Kind;

import presenter.AmountPresenter;

public final class DiModule extends MutableModule {
    public static final DiModule instance = new DiModule();

    // Registers AmountPresenter as a scoped definition.
    @Override
    public final void definitions(ItemList $this$definitions) {
        ApiDefinition item = new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AmountPresenter.class));
        $this$definitions.items.add(item);
    }
}
