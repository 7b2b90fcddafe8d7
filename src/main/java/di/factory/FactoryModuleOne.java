package di.factory;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import amount.AmountPresenter;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Stateless module; the single shared INSTANCE is what callers reference.
 */
public final class FactoryModuleOne extends MutableModule {
    public static final FactoryModuleOne INSTANCE = new FactoryModuleOne();

    @Override
    public void definitions(ItemList itemList) {
        // Kind.Factory means Koin builds a new AmountPresenter for every request instead of
        // sharing one.
        itemList.items.add(new ApiDefinition(
                Kind.Factory,
                null,
                Reflection.getOrCreateKotlinClass(AmountPresenter.class)
        ));
    }
}
