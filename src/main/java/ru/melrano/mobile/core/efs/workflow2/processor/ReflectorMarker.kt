/*
 * Marks ReflectorBuilder so nested DSL blocks cannot implicitly use outer receivers.
 */
package ru.melrano.mobile.core.efs.workflow2.processor

@DslMarker
annotation class ReflectorMarker
