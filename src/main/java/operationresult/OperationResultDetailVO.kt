/*
 * One operation result detail row: title, description and divider visibility.
 */
package operationresult

internal data class OperationResultDetailVO(
    val title: String,
    val description: String,
    val isDividerVisible: Boolean,
)
