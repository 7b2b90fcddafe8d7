/*
 * Returns the InvAdapter receiver's item at the given numeric position; both casts are unchecked.
 */
package inv.coreui.adapter

internal class InvAdapterItemGetter(
  private val receiver: Any,
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val position = (p1 as Number).toInt()

    return (receiver as InvAdapter<*>).items[position]
  }
}
