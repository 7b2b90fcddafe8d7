package gc0

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import inv.feature.login.impl.presentation.viewmodel.PinViewModel2
import org.koin.core.definition.Kind

/**
 * The login feature's API: the PIN view model that the PIN help sheet shares.
 */
object LoginFeatureDescriptor : MutableModule() {

    override fun definitions(itemList: ItemList) {
        itemList.items.add(ApiDefinition(Kind.Factory, null, PinViewModel2::class))
    }
}
