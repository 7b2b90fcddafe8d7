/*
 * Shared module whose definitions call appends one Scoped-kind ApiDefinition for ScopedComponent
 * to the given list, keyed by its Kotlin class, with null as the second argument.
 */
package app.di.analytics;

import app.di.module.MutableModule;
import app.di.scoped.ScopedComponent;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class ScopedDependencyModule extends MutableModule {
   public static final ScopedDependencyModule instance = new ScopedDependencyModule();

   @Override
   public final void definitions(ItemList itemList) {
      Kind kind = Kind.Scoped;
      itemList.items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(ScopedComponent.class)));
   }
}
