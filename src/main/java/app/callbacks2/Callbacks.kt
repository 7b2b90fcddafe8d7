/*
 * Holds an optional close handler that receives a non-null value of type T.
 */
package app.callbacks2

data class Callbacks<T : Any>(
    val onClose: ((T) -> Unit)? = null
)
