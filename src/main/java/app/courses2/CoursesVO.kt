/*
 * Pairs a screen header string with a list of course previews.
 */
package app.courses2

import courses.CoursePreview

data class CoursesVO(
    val screenHeader: String,
    val coursePreviews: List<CoursePreview>
)
