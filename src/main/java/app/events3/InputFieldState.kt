/*
 * Sum input data plus callbacks for sum changes and input-all clicks.
 */
package app.events3

import inv.briritia.vo.InputSumVO
import java.math.BigDecimal

data class InputFieldState(
    val data: InputSumVO,
    val sumChanged: (BigDecimal) -> Unit,
    val inputAllClick: () -> Unit
)
