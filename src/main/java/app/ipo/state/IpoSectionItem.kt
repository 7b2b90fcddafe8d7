package app.ipo.state

/** The SPO banner row at the top of the SPO tab. */
object IpoSectionItem : Identified() {
    override val id: String get() = "ipo_section"
}
