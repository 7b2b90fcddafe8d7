package agreement

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The operations history feature's module, which the history screens and the features that use
 * history name among their dependencies. It declares no api definitions of its own: the history
 * feature's definitions live in its scope.
 */
object AgreementOption : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
