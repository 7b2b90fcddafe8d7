package ipo

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The IPO feature's module, which the features that use IPO data name among their dependencies.
 * It declares no api definitions of its own: the IPO feature's definitions live in its scope.
 */
object IpoFeatureApi : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
