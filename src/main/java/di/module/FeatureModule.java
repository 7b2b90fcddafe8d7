package di.module;

import api.definition.ApiDefinition;
import api.definition.ItemList;
import app.di.module.MutableModule;
import auth.callbacks.AuthListener;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FeatureModule extends MutableModule {

    public static final FeatureModule instance = new FeatureModule();

    @Override
    public final void definitions(ItemList module) {
        // Registers AuthListener with Koin's Scoped kind, so one instance lives per scope.
        module.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(AuthListener.class)));
    }

}
