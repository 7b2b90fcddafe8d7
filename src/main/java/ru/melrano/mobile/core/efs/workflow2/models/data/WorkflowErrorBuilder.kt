/*
 * Setter-style builder contract for filling an error's fields inside a DSL lambda.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

@ResponseBuilderDSL
interface WorkflowErrorBuilder {
    fun code(code: String?)
    fun system(system: String?)
    fun title(title: String?)
    fun text(text: String?)
    fun uuid(uuid: String?)
}
