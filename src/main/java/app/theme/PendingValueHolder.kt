package app.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState

@ExperimentalMaterialApi
internal class PendingValueHolder {
  /**
   * Holds null until a value is written.
   */
  val pendingValue: MutableState<Any?> = androidx.activity.s_2.N(null)
  val mutex = kotlinx.coroutines.sync.Mutex()
}
