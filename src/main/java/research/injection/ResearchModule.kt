package research.injection

import api.definition.ApiDefinition
import api.definition.ItemList
import app.research.repository.CompanyProfileRepository
import app.research.repository.ResearchItemsDataSource
import app.di.module.MutableModule
import org.koin.core.definition.Kind
import research.daily.DailyResearchConverter
import research.presentation.ResearchScreenFactory
import inv.feature.infoservice.research.api.presentation.converter.ResearchCommentViewStateConverter

/**
 * The research feature's module, which the features that show research and ideas name among their
 * dependencies. Its api is the screen factory, the data source and converters that the feed
 * shows research with, and the company profile that the instrument's overview shows; the research
 * feature's definitions live in its scope.
 */
object ResearchModule : MutableModule() {

    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ResearchScreenFactory::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, DailyResearchConverter::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ResearchCommentViewStateConverter::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ResearchItemsDataSource::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, CompanyProfileRepository::class))
    }
}
