package jsonbinding

/** JsonOutput under the name that the first commit's imports give it. */
typealias JsonOutput = ru.melrano.mobile.core.efs.workflow2.models.data.JsonOutput
