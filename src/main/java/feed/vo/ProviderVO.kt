/*
 * Holds a provider's name, optional link, optional logo URL and optional text style.
 */
package feed.vo

import feed.vo.TextStyle
import dev.drewhamilton.poko.Poko

@Poko class ProviderVO(
    val link: String?,
    val name: TextVO,
    val logoUrl: String?,
    val style: TextStyle?
)
