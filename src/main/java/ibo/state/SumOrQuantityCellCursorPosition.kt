/*
 * Holds an optional cursor position together with a Reason value.
 */
package ibo.state

import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.Reason

data class SumOrQuantityCellCursorPosition(val value: Int?, val reason: Reason)
