package app.portfolio.model2

data class IboOrderCancelModel(
    val body: IboOrderCancelModelBody?,
    val error: IboOrderCancelModelError?
)
