package inv.core.instruments

/**
 * Which movers of the day a market list shows: the rising ones, the falling ones, or all of them.
 */
enum class InstrumentGrowFall {
    NONE,
    GROW,
    FALL,
}
