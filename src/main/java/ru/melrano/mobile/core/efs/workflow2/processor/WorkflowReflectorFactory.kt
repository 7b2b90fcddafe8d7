package ru.melrano.mobile.core.efs.workflow2.processor

/**
 * Builds a widget registry (a [WorkflowReflector]) that a composite reflector joins to the others.
 */
interface WorkflowReflectorFactory {

    fun createWorkflowReflector(): WorkflowReflector
}
