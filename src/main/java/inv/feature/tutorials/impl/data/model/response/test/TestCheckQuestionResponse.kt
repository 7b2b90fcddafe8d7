package inv.feature.tutorials.impl.data.model.response.test

import pg.g_2
import pg.h_2

/**
 * A wrapper whose body is required: a null or absent body makes parsing throw.
 */
@h_2(generateAdapter = true)
data class TestCheckQuestionResponse(
    @g_2(name = "body")
    val body: TestCheckQuestionBody
)
