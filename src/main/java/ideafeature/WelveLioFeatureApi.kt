package ideafeature

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The invest ideas feature's module, which the features that use invest ideas (the ideas
 * repository) name among their dependencies. It declares no api definitions of its own: the
 * feature's definitions live in its scope.
 */
object WelveLioFeatureApi : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
