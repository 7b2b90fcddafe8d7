/*
 * Adds FeedbackDelegate and then FeedbackRepository to the given item list, both as definitions of
 * Koin's Scoped kind, one instance per scope.
 */
package di.scoped

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import app.feedback3.FeedbackDelegate
import app.feedback3.FeedbackRepository

import org.koin.core.definition.Kind

object ScopedModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
        // Both entries read this one value, so changing it here changes the kind of both
        // definitions.
        val kind = Kind.Scoped
        itemList.items.add(ApiDefinition(
                kind,
                null,
                FeedbackDelegate::class
        ))
        itemList.items.add(ApiDefinition(
                kind,
                null,
                FeedbackRepository::class
        ))
    }
}
