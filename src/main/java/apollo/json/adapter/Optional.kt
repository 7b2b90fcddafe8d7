/*
 * Models a value that may be missing: Absent is one shared object meaning no value, Present wraps
 * a value and compares by it, and value reads the wrapped value or null.
 */
package apollo.json.adapter

import kotlin.jvm.JvmStatic

sealed class Optional<out V> {

  /**
   * Returns enclosed value, or null if [Absent]
   */
  open val value: V?
    get() = (this as? Present<V>)?.value

  object Absent : Optional<Nothing>()

  class Present<V> constructor(override val value: V) : Optional<V>() {
    override fun equals(other: Any?): Boolean {
      return this === other || other is Present<*> && value == other.value
    }

    override fun hashCode(): Int {
      return value.hashCode()
    }

    override fun toString(): String {
      return "Present(value=$value)"
    }
  }

  @Suppress("UNCHECKED_CAST")
  object OptionalFactory {
    @JvmStatic
    fun <V> of(value: V?): Optional<V> {
      // The unchecked cast holds because Absent carries no value, so of(null) gives Absent and
      // of(5) gives Present(5).
      return if (value == null) Absent as Optional<V> else Present(value)
    }
  }

}
