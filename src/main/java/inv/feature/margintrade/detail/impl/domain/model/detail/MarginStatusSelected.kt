package inv.feature.margintrade.detail.impl.domain.model.detail

/**
 * The agreement filter of the margin trade detail: all agreements, or only those under a margin
 * call.
 */
enum class MarginStatusSelected {
    ALL,
    WITH_MARGIN_CALL,
}
