/*
 * Publication selection: a business identifier and its list of instruments.
 */
package publication

data class InvPublicationSelection(
    val selectionBusinessId: String,
    val instruments: List<InvPublicationSelectionInstrument>,
)
