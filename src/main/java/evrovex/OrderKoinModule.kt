/*
 * Lists two unqualified factory api definitions, StoriesRepository then StoryUpgradeFlag, in this
 * module's item list.
 */
package evrovex

import api.definition.ApiDefinition
import api.definition.ItemList

import app.di.module.MutableModule

import org.koin.core.definition.Kind

import app.stories.data.StoriesRepository

import app.feature.story.StoryUpgradeFlag

object OrderKoinModule : MutableModule() {

	override fun definitions(module: ItemList) {
		// One variable is reused: each definition is added before the next one replaces it.
		var definition = ApiDefinition(Kind.Factory, null, StoriesRepository::class)
		module.items.add(definition)
		definition = ApiDefinition(Kind.Factory, null, StoryUpgradeFlag::class)
		module.items.add(definition)
	}
}
