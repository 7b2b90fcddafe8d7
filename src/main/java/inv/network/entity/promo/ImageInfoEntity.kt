/*
 * Holds one image URL that may be null, so callers must check it before use.
 */
package inv.network.entity.promo

data class ImageInfoEntity(val url: String?)
