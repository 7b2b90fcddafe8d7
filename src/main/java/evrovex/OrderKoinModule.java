package evrovex;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import app.stories.data.StoriesRepository;

import app.feature.story.StoryUpgradeFlag;

public final class OrderKoinModule extends MutableModule {
	public static final OrderKoinModule instance = new OrderKoinModule();

	@Override
	public final void definitions(final ItemList module) {
		// Both types are factory definitions. Each lookup builds a new repository or flag
		// instance, and neither is shared.
		ApiDefinition definition = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(StoriesRepository.class));
		module.items.add(definition);
		definition = new ApiDefinition(Kind.Factory, null, Reflection.getOrCreateKotlinClass(StoryUpgradeFlag.class));
		module.items.add(definition);
	}
}
