/*
 * Holds a chip's label text and optional link, compared by value through Poko.
 */
package feed.vo

import dev.drewhamilton.poko.Poko

@Poko class ChipVO(val name: TextVO, val link: String?)
