package app.ipo.state

/** The title row of the IPO tabs' useful-information block. */
object UsefulHeaderItem : Identified() {
    override val id: String get() = "ipo_useful_header"
}
