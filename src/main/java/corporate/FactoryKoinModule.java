package corporate;

import jalnozo.JalnoZoFeature;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

public final class FactoryKoinModule extends MutableModule {
	public static final FactoryKoinModule instance = new FactoryKoinModule();

	@Override
	public final void definitions(final ItemList module) {
		// Factory kind: the feature object is created anew for every lookup and never reused.
		module.items.add(new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(JalnoZoFeature.class)));
	}
}
