package media

import inv.feature.tutorials.impl.data.model.response.MediaFileInfo

/**
 * The link of the first media file for [target] in [theme] (e.g. "HEADER" and "LIGHT"); empty when
 * there is none.
 */
fun header(target: String, theme: String, mediaFileInfo: List<MediaFileInfo>): String =
    mediaFileInfo.firstOrNull { it.target == target && it.theme == theme }?.link.orEmpty()
