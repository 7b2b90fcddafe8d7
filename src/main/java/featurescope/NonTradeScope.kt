package featurescope

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The non-trading operations' module (top up, withdraw, transfer), which their screens name among
 * their dependencies. It declares no api definitions of its own: BririTiaFeatureImpl registers the
 * feature's definitions under this module's qualifier.
 */
object NonTradeScope : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
