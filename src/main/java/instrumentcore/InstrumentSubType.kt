package instrumentcore

/**
 * The finer kind of an instrument within its category.
 */
enum class InstrumentSubType {
    NOT_SPECIFIED,
    SB_FUND,
    INN_FUND,
    PRIVILEGED_SHARES,
    DEPOSITARY_RECEIPTS,
    IOS_BOND,
}
