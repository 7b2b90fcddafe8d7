package gifts;

import analytics.AnalyticsTracker;

import api.definition.ApiDefinition;
import api.definition.ItemList;

import app.di.module.MutableModule;

import app.promotions.flags.FeatureFlags;

import app.gift.convert.GiftInstrumentConverter;
import app.gift.convert.GiftProductCellListConverter;
import app.gift.convert.PromotionChoiceConverter;
import app.gift.convert.SingleGiftProductCellConverter;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.Kind;

import app.promotions.repository.PromotionRepository;

/**
 * Registers the gift screen's flags, converters and tracker for lookup. The promotion repository
 * is registered with a different lifetime.
 */
public final class ProviderKoinModule extends MutableModule {
	public static final ProviderKoinModule instance = new ProviderKoinModule();

	@Override
	public final void definitions(final ItemList module) {
		ArrayList items = module.items;
		// Every definition added with this Factory kind yields a new instance on each lookup. None
		// of them is cached.
		Kind kind = Kind.Factory;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(FeatureFlags.class)));
		items = module.items;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(GiftProductCellListConverter.class)));
		items = module.items;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(SingleGiftProductCellConverter.class)));
		items = module.items;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(GiftInstrumentConverter.class)));
		items = module.items;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(PromotionChoiceConverter.class)));
		items = module.items;
		items.add(new ApiDefinition(kind, null, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class)));

		items = module.items;
		// Scoped gives one shared instance per open scope, unlike the factory entries above.
		items.add(new ApiDefinition(Kind.Scoped, null, Reflection.getOrCreateKotlinClass(PromotionRepository.class)));
	}
}
