/*
 * Maps an operation history type to its value field, as a reusable function object.
 */
package inv.feature.history.impl.analytics

import inv.network.entity.portfolio.OperationHistoryItem

internal object OperationTypeValue : (OperationHistoryItem.Type) -> Any? {
  override fun invoke(type: OperationHistoryItem.Type): Any? {
    return type.value
  }
}
