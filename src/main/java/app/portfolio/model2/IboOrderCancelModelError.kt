package app.portfolio.model2

data class IboOrderCancelModelError(
    val code: String,
    val title: String,
    val message: String
)
