package promo.model

/**
 * A container block's behavior: how long, in ms, the block is shown.
 */
data class Behavior(
    val time: Long
)
