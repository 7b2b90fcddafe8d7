/*
 * Holds the agreement number and an optional market code for a top-up.
 */
package app.operation.model

data class OperationTopUpData(
    val agreementNumber: String,
    val marketCode: String?
)
