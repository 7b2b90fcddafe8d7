package inv.design.components.icons

/**
 * Badge shown over an instrument logo; DEFAULT means no badge.
 */
enum class BadgeType {
    DEFAULT,
    QUALIFIED,
    PRO,
    LIMIT_STOPPED,
    LIMIT_ACTIVE,
    GIFT,
    DIFFICULT,
    CLOCK,
}
