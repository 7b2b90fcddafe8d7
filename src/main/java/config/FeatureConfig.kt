package config

import api.definition.ItemList
import app.di.module.MutableModule

/**
 * The BPI application feature's module (BpiFeatureImpl registers under it). Its screens reach the
 * feature directly (BpiFeatureImpl.instance), so it declares no api definitions of its own.
 */
object FeatureConfig : MutableModule() {

    override fun definitions(itemList: ItemList) {
    }
}
