package app.notification.holder

import app.notification.actions.CyvoNiaAction

/**
 * A feed cell that runs an action when its body is clicked; a null [bodyAction] runs nothing.
 */
interface ActionHolder {
    val bodyAction: CyvoNiaAction?
}
