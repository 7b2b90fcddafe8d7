/*
 * Three entry points build workflow objects the same way: each call makes a new builder, applies
 * the caller's lambda to it, then returns the builder's build() result.
 */
@file:JvmName("ResponseBuilderKt")

package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * DSL для сборки ответа
 */
fun response(init: WorkflowResponseBuilder.() -> Unit = {}): WorkflowResponse {
    val builder = WorkflowResponseBuilderImpl()
    init(builder)

    // With the default empty lambda, response() returns whatever the builder yields with nothing
    // set.
    return builder.build()
}

/**
 * DSL для создания ошибок
 */
fun workflowError(init: WorkflowErrorBuilder.() -> Unit): WorkflowError.Impl {
    val builder = WorkflowErrorBuilderImpl()

    init(builder)

    return builder.build()
}

/**
 * DSL для созданий сообщений
 */
fun workflowMessage(init: WorkflowMessageBuilder.() -> Unit): WorkflowMessage.Impl {
    val builder = WorkflowMessageBuilderImpl()

    init(builder)

    return builder.build()
}
