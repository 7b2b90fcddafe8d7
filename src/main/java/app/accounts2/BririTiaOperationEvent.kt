package app.accounts2

import inv.feature.briritia.api.presentation.model.BririTiaOperationType

data class BririTiaOperationEvent(val operationType: BririTiaOperationType,
                                  val agreementNumber: String?) {
    /**
     * The log text starts with "AccountsBririTiaOperationEvent", not this class's own name.
     */
    override fun toString(): String = "AccountsBririTiaOperationEvent(operationType=$operationType, agreementNumber=$agreementNumber)"
}
