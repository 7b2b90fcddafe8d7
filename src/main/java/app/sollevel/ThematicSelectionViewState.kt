package app.sollevel

data class ThematicSelectionViewState(
    val id: String,
    val name: String,
    val description: String?,
    val backgroundImageUrl: String?
) : ReportMarker {
    /** The selection's id, that its screen and click event take. */
    val selectionId: String get() = id

    /**
     * Prints the same four fields as the generated form. Keep it in step with the constructor.
     */
    override fun toString(): String {
        return "ThematicSelectionViewState(id=${id}, name=${name}, description=${description}, backgroundImageUrl=${backgroundImageUrl})"
    }
}
