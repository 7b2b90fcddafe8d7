package research.injection

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The research feature's module, which the features that show research and ideas name among their
 * dependencies. It declares no api definitions of its own: the research feature's definitions
 * live in its scope.
 */
object ResearchModule : MutableModule() {

    @JvmField val instance = this

    override fun definitions(itemList: ItemList) {
    }
}
