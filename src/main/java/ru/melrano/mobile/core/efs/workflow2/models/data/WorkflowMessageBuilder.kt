/*
 * Setter-style builder contract for a message's four fields in DSL lambdas.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

@ResponseBuilderDSL
interface WorkflowMessageBuilder {
    fun title(title: String?)
    fun text(text: String?)
    fun type(type: String?)
    fun code(code: String?)
}
