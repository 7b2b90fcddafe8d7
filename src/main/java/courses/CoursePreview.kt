package courses

/** CoursePreview under the name that the first commit's imports give it. */
typealias CoursePreview = textbookmodel.CoursePreview
