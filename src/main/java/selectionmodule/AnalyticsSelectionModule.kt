package selectionmodule

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The analytics selections feature's module, which the features that show selections name among
 * their dependencies. It declares no api definitions of its own: the feature's definitions live
 * in its scope.
 */
object AnalyticsSelectionModule : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
