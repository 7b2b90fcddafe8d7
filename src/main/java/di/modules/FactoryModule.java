package di.modules;

import app.di.module.LibraryModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.portfolio.PortfolioFormatter;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

/**
 * Shared module object that registers the formatter as a Koin factory.
 */
public final class FactoryModule extends LibraryModule {
    public static final FactoryModule instance = new FactoryModule();

    @Override
    public final void definitions(ItemList definitionList) {
        // Kind.Factory makes Koin build a new PortfolioFormatter on every request instead of
        // sharing one.
        definitionList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(PortfolioFormatter.class)));
    }
}
