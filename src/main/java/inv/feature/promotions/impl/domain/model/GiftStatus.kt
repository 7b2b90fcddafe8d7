package inv.feature.promotions.impl.domain.model

/**
 * State of a gift inside a promotion: still held (IN_PROGRESS) or being withdrawn (WITHDRAWAL).
 */
enum class GiftStatus {
    IN_PROGRESS,
    WITHDRAWAL
}
