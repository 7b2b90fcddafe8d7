/*
 * Lets a strategy transform a bottom sheet's resource items by passing a mapping function over the
 * list.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy.protocols.bottomsheet

import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyProtocol
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.ResourceItem

interface BottomSheetProtocol : StrategyProtocol {

    fun map(mapper: (List<ResourceItem>) -> List<ResourceItem>)
}
