/*
 * Wraps one order record; built without arguments, it holds an all-default OperationOrderGet.
 */
package inv.network.entity.portfolio

data class OperationGet(
    val order: OperationOrderGet = OperationOrderGet()
)
