package ru.melrano.mobile.core.efs.workflow2.models.data

/**
 * Марка для DSL-билдеров
 */
@DslMarker
internal annotation class ResponseBuilderDSL
