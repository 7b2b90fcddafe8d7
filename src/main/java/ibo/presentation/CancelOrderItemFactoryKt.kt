@file:JvmName("CancelOrderItemFactoryKt")

package ibo.presentation

import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.cells.IboCancelOrderItemCell

/**
 * One row of the cancel-order screen: the title [titleRes], its [value], an optional [hint] and
 * whether a divider links it to the next row.
 */
fun CancelOrderItemFactory.createItemCell(
    titleRes: Int,
    value: String,
    hint: String = "",
    isLinked: Boolean = true,
): IboCancelOrderItemCell = CancelOrderItemFactory.createItemCell(this, titleRes, value, hint, isLinked, 0)
