package compositekey

import api.definition.ApiDefinition
import api.definition.ItemList
import app.di.module.MutableModule
import compositelist.InstrumentListComposite
import org.koin.core.definition.Kind

/**
 * API module of the instrument list composite screen: InstrumentListCompositeFeatureImpl registers
 * under its qualifier and gives the composite listed here.
 */
object InstrumentListCompositeKey : MutableModule() {

    @Suppress("UNCHECKED_CAST")
    override fun definitions(itemList: ItemList) {
        (itemList.items as MutableList<ApiDefinition>).add(ApiDefinition(Kind.Factory, null, InstrumentListComposite::class))
    }
}
