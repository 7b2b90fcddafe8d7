/*
 * Mutable builder that collects error fields through setters and turns them into a
 * WorkflowError.Impl.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

class WorkflowErrorBuilderImpl : WorkflowErrorBuilder {

    private var code: String? = null
    private var system: String? = null
    private var title: String? = null
    private var text: String? = null
    private var uuid: String? = null

    override fun code(code: String?) {
        this.code = code
    }

    override fun system(system: String?) {
        this.system = system
    }

    override fun title(title: String?) {
        this.title = title
    }

    override fun text(text: String?) {
        this.text = text
    }

    override fun uuid(uuid: String?) {
        this.uuid = uuid
    }

    /**
     * Takes a snapshot of the current values. Fields never set stay null, and later setter calls
     * do not change an error that is already built.
     */
    fun build() = WorkflowError.Impl(code, system, title, text, uuid)

}
