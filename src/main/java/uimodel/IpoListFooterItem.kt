package uimodel

import app.ipo.state.Identified

/** The row closing an IPO list tab, after the offerings. */
object IpoListFooterItem : Identified() {
    override val id: String get() = "ipo_list_footer"
}
