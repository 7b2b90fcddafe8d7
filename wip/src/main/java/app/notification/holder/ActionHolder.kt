package app.notification.holder

import app.notification.actions.CyvoNiaAction

/**
 * A notification cell whose tap runs an action on the feed; null runs nothing.
 */
interface ActionHolder {
    val bodyAction: CyvoNiaAction?
}
