package app.melrotia

/** An instrument row of a collection; [instrType] is the instrument type that the chips filter by. */
interface InstrumentBase {
    val instrType: String
}
