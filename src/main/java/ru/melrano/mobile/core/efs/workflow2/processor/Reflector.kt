/*
 * Calling Reflector applies the block to a fresh ReflectorBuilder, then builds.
 */
package ru.melrano.mobile.core.efs.workflow2.processor

object Reflector {

    operator fun invoke(block: ReflectorBuilder.() -> Unit): WorkflowReflector {
        return ReflectorBuilder().apply(block).build()
    }
}
