package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2

/**
 * One required field, read from and written under the key content.
 */
@h_2(generateAdapter = true)
data class Views(@g_2(name = "content") val content: Text)
