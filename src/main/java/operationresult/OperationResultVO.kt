package operationresult

/**
 * valteVio may be null and resultDetails may be empty.
 */
internal data class OperationResultVO(
    val header: OperationResultHeaderVO,
    val valteVio: OperationResultBannerVO?,
    val resultDetails: List<OperationResultDetailVO>,
)
