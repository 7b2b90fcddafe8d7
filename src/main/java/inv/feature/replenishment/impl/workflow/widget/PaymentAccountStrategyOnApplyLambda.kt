package inv.feature.replenishment.impl.workflow.widget

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet.BottomSheetProtocol
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.value.ValueProtocol
import efs.workflow.listeners.AccountStrategyApplier

private class PaymentAccountStrategyOnApplyLambda(
    private val protocol: AccountStrategyApplier<BottomSheetProtocol, ValueProtocol>,
    private val key: String
) : (List<*>) -> List<*> {
    /**
     * Replaces the list contents with the references stored under key; without an entry the list
     * is returned untouched. The list must be mutable whenever an entry exists.
     */
    override fun invoke(list: List<*>): List<*> {
        val dependencies: List<*>? = protocol.referencesByPrefix.get(key)
        if (dependencies != null) {
            val mutableList = list as MutableList<Any?>
            mutableList.clear()
            mutableList.addAll(dependencies)
        }
        return list
    }
}
