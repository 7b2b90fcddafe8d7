/*
 * DI module base that collects its definitions into an ItemList on demand and whose dependency
 * list can be replaced after construction.
 */
package app.di.module;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import org.koin.core.qualifier.Qualifier;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.koin.core.component.KoinScopeComponentKt;

public abstract class MutableModule extends DiModule {

    private final Qualifier qualifier = KoinScopeComponentKt.getScopeName(this);

    /**
     * setDependencies swaps this reference, and getDependencies returns the same list object cast
     * to List<DiModule>.
     */
    private List<? extends DiModule> dependencies = CollectionsKt.emptyList();

    /**
     * Never assigned here, so it stays false unless a subclass overrides isLibrary, as
     * LibraryModule does.
     */
    private boolean isLibrary;

    @Override
    public final Qualifier getQualifier() {
        return qualifier;
    }

    @Override
    public final List<DiModule> getDependencies() {
        return (List<DiModule>) dependencies;
    }

    @Override
    public boolean isLibrary() {
        return isLibrary;
    }

    public abstract void definitions(ItemList itemList);

    /**
     * Each call creates a new ItemList and runs definitions again, so nothing is cached between
     * calls.
     */
    public final List<ApiDefinition> getApiDefinitions() {
        ItemList itemList = new ItemList();
        definitions(itemList);
        return itemList.items;
    }

    public final void setDependencies(List<? extends DiModule> dependencies) {
        this.dependencies = dependencies;
    }
}
