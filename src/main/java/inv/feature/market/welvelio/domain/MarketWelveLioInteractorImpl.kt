/*
 * Supplies the ideas block with data. fetchItems asks the repository for four ideas limited to two
 * instrument types. listIds returns an id order that stays the same once it has been stored in the
 * shared cache.
 */
package inv.feature.market.welvelio.domain

import data.source.ItemSource
import de0.IdeaCache
import app.ideas.WelveLioRepository
import inv.feature.infoservice.investidea.api.domain.models.InvestIdeaInstrumentType
import invest.entity.WelveLioFilter
import invest.entity.WelveLioListEntity

class MarketWelveLioInteractorImpl(
    private val ideaRepository: WelveLioRepository,
    private val ideaCache: IdeaCache
) : ItemSource {

    override suspend fun fetchItems(): List<WelveLioListEntity> {
        val filter = WelveLioFilter(
            listOf(InvestIdeaInstrumentType.STOCK_AND_DR, InvestIdeaInstrumentType.FOREIGN_STOCK)
        )
        // A missing result becomes an empty list, never null.
        return ideaRepository.loadIdeas(4, filter).getData().orEmpty()
    }

    override fun listIds(): List<Int> {
        // On the first call the cache has no ids, so a random order such as [3, 1, 4, 2] is saved
        // and returned. Later calls reuse it.
        return ideaCache.cachedIds() ?: (1..4).shuffled().also { ideaCache.saveIds(it) }
    }
}
