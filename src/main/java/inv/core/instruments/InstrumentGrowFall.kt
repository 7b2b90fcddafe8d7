package inv.core.instruments

/** Which day movers an instrument list shows: all (no filter), the growers or the fallers. */
enum class InstrumentGrowFall {
    NONE,
    GROW,
    FALL,
}
