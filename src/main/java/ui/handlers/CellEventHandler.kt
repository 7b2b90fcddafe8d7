package ui.handlers

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs

/**
 * Forwards a nested adapter's cell events; [kind] picks the branch. Only the holder ref's else
 * branch is here; kinds 0 to 4 wait, unchanged, in
 * wip/src/main/java/ui/handlers/CellEventHandlerOutlines.kt.
 */
class CellEventHandler(
  private val target: Any,
  private val kind: Int = -1,
) : CellActionListener {

  override fun onEvent(
    item: BindableItem<*>,
    event: String,
    args: CellEventArgs,
  ) {
    // Each kind expects its own target type. The target is cast with a plain as, so a kind paired
    // with the wrong target throws ClassCastException.
    when (kind) {
      else -> {
        with(target as BindableItem.HolderRef) {
          // The event is passed on to the parent item's listener. If there is no parent item or no
          // listener, the event is dropped.
          holder.cell?.notifyEvent(item, event, args)
        }
      }
    }
  }
}
