/*
 * Abstract base exception for workflow data failures, so only subclasses can be thrown.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

abstract class WorkflowDataException : Exception {

    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(cause: Throwable?) : super(cause)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * Forwards the suppression and stack-trace flags to Exception's protected four-argument
     * constructor.
     */
    constructor(
        message: String?,
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(message, cause, enableSuppression, writableStackTrace)

}
