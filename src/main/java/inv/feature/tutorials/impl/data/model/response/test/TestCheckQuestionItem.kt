package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * The object wraps a single option id. Other keys in it are ignored on read.
 */
@h_2(generateAdapter = true)
data class TestCheckQuestionItem(
    @g_2(name = "id")
    val id: Int
)
