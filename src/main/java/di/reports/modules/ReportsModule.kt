/*
 * Adds SubscriptionRepository and then SubscriptionDataSource to the given item list, both as
 * definitions of Koin's Scoped kind.
 */
package di.reports.modules

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import domain.subscription.SubscriptionDataSource
import domain.subscription.SubscriptionRepository

import org.koin.core.definition.Kind

object ReportsModule : MutableModule() {

    override fun definitions(list: ItemList) {
        // Both entries read this one value, so changing it changes the kind of both.
        val kind = Kind.Scoped
        list.items.add(ApiDefinition(kind, null, SubscriptionRepository::class))
        list.items.add(ApiDefinition(kind, null, SubscriptionDataSource::class))
    }
}
