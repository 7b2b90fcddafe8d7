package koinmodules;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import app.mapping.ItemMapper;
import app.mapping.ItemMapperFactory;

import app.operation.source.OperationSource;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedServicesModule extends MutableModule {

    /**
     * Single shared module instance.
     */
    public static final ScopedServicesModule instance = new ScopedServicesModule();

    @Override
    public void definitions(ItemList items) {
        // All three definitions share the Scoped kind and have no qualifier, so each type resolves
        // once per scope.
        Kind kind = Kind.Scoped;
        items.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(OperationSource.class)));
        // Same list as items.items, so the definition order stays OperationSource, ItemMapper,
        // ItemMapperFactory.
        ArrayList items2 = items.items;
        items2.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ItemMapper.class)));
        items2.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ItemMapperFactory.class)));
    }
}
