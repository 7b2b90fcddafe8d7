package app.ipo.state

/** An item of the IPO lists that the adapters tell apart by its id. */
abstract class Identified {
    abstract val id: String
}
