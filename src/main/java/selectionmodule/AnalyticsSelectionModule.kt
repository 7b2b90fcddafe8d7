package selectionmodule

import api.definition.ApiDefinition
import api.definition.ItemList
import app.analytics.selection2.SolleVelRepository
import app.di.module.MutableModule
import org.koin.core.definition.Kind

/**
 * The analytics selections feature's module, which the features that show selections name among
 * their dependencies. Its api is the selections repository (the analytics selections feature's
 * scoped interactor), which the recommendations read.
 */
object AnalyticsSelectionModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, SolleVelRepository::class))
    }
}
