/*
 * Asset class tag of a publication block, with id and name.
 */
package publication

data class PublicationAssetClass(
    val id: String,
    val name: String,
)
