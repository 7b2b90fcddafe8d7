package jz0

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The api module of the tutorials feature (textbook, courses, topics, lessons and tests), which
 * the tutorials term and library features list among their dependencies. The feature's screens
 * resolve everything inside its own scope, so it exports no definitions to other features.
 */
object ApiDependency : MutableModule() {

    override fun definitions(itemList: ItemList) {}
}
