/*
 * Appends FeedAnalyticsListener then FeedAnalyticsTracker, both unqualified and scoped, so callers
 * in one scope share a single listener and a single tracker.
 */
package app.di19

import app.di.module.MutableModule

import app.feed.analytics2.FeedAnalyticsListener
import app.feed.analytics2.FeedAnalyticsTracker

import api.definition.ApiDefinition
import api.definition.ItemList

import org.koin.core.definition.Kind

object ScopedDefinitionsModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Scoped, null, FeedAnalyticsListener::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, FeedAnalyticsTracker::class))
    }
}
