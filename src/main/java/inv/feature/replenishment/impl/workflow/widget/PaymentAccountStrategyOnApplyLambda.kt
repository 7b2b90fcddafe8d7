/*
 * Function object that replaces the contents of a resource list with the references stored in the
 * applier under its key. It leaves the list untouched when there is no entry for that key. Either
 * way, it returns the same list instance it was given.
 */
package inv.feature.replenishment.impl.workflow.widget

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol
import efs.workflow.listeners.AccountStrategyApplier
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem

internal class PaymentAccountStrategyOnApplyLambda(
    private val strategyApplier: AccountStrategyApplier<*, *>,
    private val key: String
) : (List<ResourceItem>) -> List<ResourceItem> {
    override fun invoke(list: List<ResourceItem>): List<ResourceItem> {
        val dependencies: List<ResourceItem>? = strategyApplier.referencesByPrefix.get(key)
        if (dependencies != null) {
            // The caller must pass a list that is mutable at runtime, because its content is
            // changed in place.
            val mutableList = list as MutableList<ResourceItem>
            mutableList.clear()
            mutableList.addAll(dependencies)
        }
        return list
    }
}
