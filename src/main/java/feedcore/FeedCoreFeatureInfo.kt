package feedcore

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import org.koin.core.definition.Kind

/**
 * The feed core feature's module, which the features that read the news feed name among their
 * dependencies: the feed and its instruments, each built anew on every lookup.
 */
object FeedCoreFeatureInfo : MutableModule() {

    @JvmField val Instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, FeedRepository::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, FilterRepository::class))
    }
}
