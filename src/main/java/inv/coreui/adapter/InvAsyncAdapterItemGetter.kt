/*
 * Returns the item at a numeric position from an InvAsyncAdapter receiver's manager items; both
 * casts are unchecked.
 */
package inv.coreui.adapter

internal class InvAsyncAdapterItemGetter(
  private val receiver: Any,
) : Function1<Any?, Any?> {

  override fun invoke(p1: Any?): Any? {
    val position = (p1 as Number).toInt()

    return (receiver as InvAsyncAdapter<*>).manager.items[position]
  }
}
