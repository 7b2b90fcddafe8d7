/*
 * Supplies the gift feature's dependency definitions. definitions() appends one ApiDefinition per
 * class to the list that the given ItemList holds. The first six use Koin's Factory kind, and
 * PromotionRepository comes last with Kind.Scoped.
 */
package gifts

import analytics.AnalyticsTracker

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import app.promotions.flags.FeatureFlags

import app.gift.convert.GiftInstrumentConverter
import app.gift.convert.GiftProductCellListConverter
import app.gift.convert.PromotionChoiceConverter
import app.gift.convert.SingleGiftProductCellConverter

import org.koin.core.definition.Kind

import app.promotions.repository.PromotionRepository

object ProviderKoinModule : MutableModule() {

	override fun definitions(module: ItemList) {
		var items = module.items
		// The first six entries share this kind, so Koin builds each of them anew on every
		// request. Only the repository, which is scoped, is kept for the life of its scope.
		val kind = Kind.Factory
		items.add(ApiDefinition(kind, null, FeatureFlags::class))
		items = module.items
		items.add(ApiDefinition(kind, null, GiftProductCellListConverter::class))
		items = module.items
		items.add(ApiDefinition(kind, null, SingleGiftProductCellConverter::class))
		items = module.items
		items.add(ApiDefinition(kind, null, GiftInstrumentConverter::class))
		items = module.items
		items.add(ApiDefinition(kind, null, PromotionChoiceConverter::class))
		items = module.items
		items.add(ApiDefinition(kind, null, AnalyticsTracker::class))

		items = module.items
		items.add(ApiDefinition(Kind.Scoped, null, PromotionRepository::class))
	}
}
