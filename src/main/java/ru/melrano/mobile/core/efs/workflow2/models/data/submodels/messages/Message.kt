package ru.melrano.mobile.core.efs.workflow2.models.data.submodels.messages

import java.io.Serializable

/**
 * A message that the workflow sends to a widget: its id, its type (which decides how the widget
 * shows it), a code, a title and the text. Every part may be absent.
 */
abstract class Message : Serializable {
    abstract val uuid: String?
    abstract val type: String?
    abstract val code: String?
    abstract val title: String?
    abstract val text: String?
}
