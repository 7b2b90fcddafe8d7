package inv.feature.tutorials.impl.data.model.response.lesson

import serialization.JsonClass
import serialization.JsonName

/**
 * The two light colors are required, while the dark variants may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class LessonGradient(
    @JsonName(name = "firstColor")val firstColor: String,
    @JsonName(name = "secondColor")val secondColor: String,
    @JsonName(name = "firstColorDark")val firstColorDark: String?,
    @JsonName(name = "secondColorDark")val secondColorDark: String?
)
