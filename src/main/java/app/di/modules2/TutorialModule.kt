/*
 * Appends four definitions: the two converters as factories, with a new one per lookup, and
 * ActionHandler and ActionSink as scoped, with one per scope.
 */
package app.di.modules2

import app.di.module.MutableModule

import api.definition.ApiDefinition
import api.definition.ItemList

import app.notify.ActionHandler
import app.keys.StringKey
import app.tutorial.convert.LessonPageContentConverter

import lesson.ui.LessonItemConverter

import cachesink.ActionSink

import org.koin.core.definition.Kind

object TutorialModule : MutableModule() {

    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, LessonItemConverter::class))
        itemList.items.add(ApiDefinition(Kind.Factory, null, LessonPageContentConverter::class))
        itemList.items.add(ApiDefinition(Kind.Scoped, null, ActionHandler::class))
        // This is the only entry in the module with a non-null qualifier. ActionSink is keyed by
        // StringKey("TUTORIAL_CACHE_NAME"), so a lookup must name that same qualifier to reach it.
        itemList.items.add(ApiDefinition(Kind.Scoped, StringKey("TUTORIAL_CACHE_NAME"), ActionSink::class))
    }
}
