package app.portfolio.model2

data class IboOrderCancelModelBody(
    val orderStatus: String
)
