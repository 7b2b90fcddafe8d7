package di.modules2;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import config.bpi.BpiConfigSource;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.core.definition.Kind;

/**
 * Registers BpiConfigSource with Koin Kind.Scoped, so one instance is shared within each scope.
 */
public final class ScopedServiceModule extends MutableModule {
   public static final ScopedServiceModule INSTANCE = new ScopedServiceModule();

   @Override
   public final void definitions(@NotNull ItemList $this$definitions) {
      // Each call adds another entry, so calling definitions twice registers it twice.
      $this$definitions.items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(BpiConfigSource.class)));
   }
}
