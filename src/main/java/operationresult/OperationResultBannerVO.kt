/*
 * Holds the text and a style value for an operation result banner.
 */
package operationresult

internal data class OperationResultBannerVO(
    val content: String,
    val style: Int,
)
