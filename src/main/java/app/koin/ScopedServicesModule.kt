/*
 * Registers analytics listener classes as scoped definitions. definitions appends one
 * ApiDefinition of Kind.Scoped, with a null second argument, to the given ItemList for each of
 * nine classes, in the order they are written. The list is only appended to, so entries already
 * present stay where they are.
 */
package app.koin

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import app.portfolio.analytics.AgreementAnalytics
import app.portfolio.analytics.PortfolioAnalyticsListener
import app.portfolio.analytics.ViewAnalyticsListener
import app.portfolio.analytics.PortfolioViewListener
import app.portfolio.analytics.PortfolioStatusListener
import app.portfolio.analytics.AssetsListListener
import app.portfolio.analytics.UpcomingPayoutListener
import app.portfolio.analytics.UpcomingPayoutViewListener
import app.portfolio.analytics.TextAnalyticsListener

import org.koin.core.definition.Kind

object ScopedServicesModule : MutableModule() {

    @JvmField val instance = this

    override fun definitions(items: ItemList) {
        items.items.add(ApiDefinition(Kind.Scoped, null, AgreementAnalytics::class))
        // arrayList is the same list as items.items, so the first add and the eight that follow
        // all land in one list, in order.
        val arrayList = items.items
        arrayList.add(ApiDefinition(Kind.Scoped, null, PortfolioAnalyticsListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, ViewAnalyticsListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, PortfolioViewListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, PortfolioStatusListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, AssetsListListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, UpcomingPayoutListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, UpcomingPayoutViewListener::class))
        arrayList.add(ApiDefinition(Kind.Scoped, null, TextAnalyticsListener::class))
    }
}
