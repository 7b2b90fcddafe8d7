package di.modules2;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import app.prefs.api.Completion;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.koin.core.definition.Kind;

/**
 * Registers Completion with Koin Kind.Factory, so every request creates a new instance and none is
 * shared.
 */
public final class FactoryServiceModule extends MutableModule {
   public static final FactoryServiceModule INSTANCE = new FactoryServiceModule();

   @Override
   public final void definitions(@NotNull ItemList $this$definitions) {
      // Each call adds another entry, so calling definitions twice registers it twice.
      $this$definitions.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(Completion.class)));
   }
}
