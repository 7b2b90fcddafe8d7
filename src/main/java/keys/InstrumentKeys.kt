package keys

/** String keys that tell instruments apart by ticker and class code. */
object InstrumentKeys {

    /** The key of the instrument with [ticker] on [classcode], e.g. "SBER:TQBR". */
    fun of(ticker: String, classcode: String): String = "$ticker:$classcode"
}
