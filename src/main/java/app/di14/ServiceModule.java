/*
 * Singleton Koin module that registers two definitions with no qualifier. FeatureToggles is a
 * factory, giving a new instance per request, and ToggleListener is scoped, giving one instance
 * per Koin scope.
 */
package app.di14;

import app.di.module.MutableModule;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.settings2.FeatureToggles;

import settings.toggle.ToggleListener;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ServiceModule extends MutableModule {
    public static final ServiceModule INSTANCE = new ServiceModule();

    @Override // app.di.module.MutableModule
    public final void definitions(ItemList itemList) {
        itemList.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(FeatureToggles.class)));
        itemList.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(ToggleListener.class)));
    }
}
