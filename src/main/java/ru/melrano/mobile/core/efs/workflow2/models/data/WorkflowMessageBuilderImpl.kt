/*
 * Mutable builder that accumulates message fields and produces a WorkflowMessage.Impl.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

class WorkflowMessageBuilderImpl : WorkflowMessageBuilder {

    private var title: String? = null
    private var text: String? = null
    private var type: String? = null
    private var code: String? = null

    override fun title(title: String?) {
        this.title = title
    }

    override fun text(text: String?) {
        this.text = text
    }

    override fun type(type: String?) {
        this.type = type
    }

    override fun code(code: String?) {
        this.code = code
    }

    /**
     * Passes the values in constructor order. Unset fields become null, and the builder can be
     * called again to build another message.
     */
    fun build() = WorkflowMessage.Impl(title, text, type, code)
}
