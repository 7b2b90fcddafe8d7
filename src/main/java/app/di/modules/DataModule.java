package app.di.modules;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import user.agreements.UserLevelState;

public final class DataModule extends MutableModule {
    public static final DataModule instance = new DataModule();

    @Override // app.di.module.MutableModule
    public void definitions(ItemList itemList) {
        // Scoped, so UserLevelState is shared within a scope rather than created per request.
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(UserLevelState.class)));
    }
}
