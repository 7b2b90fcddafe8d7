/*
 * Action carrying a string-value callback and a listening id, empty by default; its id is 5.
 */
package ru.melrano.mobile.core.efs.workflow2.processor.strategy

/**
 * JvmOverloads also gives Java callers a constructor taking only the callback.
 */
class ListenValueAction @JvmOverloads constructor(
    val onValueChanged: OnValueChanged,
    val listeningId: String = ""
) : Action {

    fun interface OnValueChanged {
        fun onValueChanged(value: String)
    }

    override fun getActionId() = ACTION

    companion object {
        const val ACTION = 5
    }
}
