package app.ipo.state

/** A shimmer row shown while the IPO list loads; only its divider flag is drawn. */
data class IpoTab(@JvmField val dividerVisible: Boolean) : Identified() {
    override val id: String get() = "ipo_tab_shimmer"
}
