package app.ipo.state

/** The IPO banner row at the top of the IPO tab. */
object IpoHeaderItem : Identified() {
    override val id: String get() = "ipo_header"
}
