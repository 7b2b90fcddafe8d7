/*
 * Holds a nullable observable value, starting at null, next to a coroutine mutex that can
 * serialize work on it.
 */
package app.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState

@ExperimentalMaterialApi
internal class PendingValueHolder {
  val pendingValue: MutableState<Any?> = androidx.compose.runtime.mutableStateOf(null)
  val mutex = kotlinx.coroutines.sync.Mutex()
}
