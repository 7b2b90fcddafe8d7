package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * questions may be empty but never null or absent when read through TestBodyJsonAdapter.
 */
@h_2(generateAdapter = true)
data class TestBody(
    @g_2(name = "contentId")
    val contentId: Int,
    @g_2(name = "questions")
    val questions: List<TestQuestion>
)
