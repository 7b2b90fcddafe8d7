/*
 * Optional extra publication metadata: trade idea, retail daily counts and selection.
 */
package publication

data class AdditionalMetadataFields(
    val tradeIdea: InvPublicationTradeIdea?,
    val retailDaily: CountInfo?,
    val selection: InvPublicationSelection?,
)
