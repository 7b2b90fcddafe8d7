package app.portfolio.state

data class EmptyViewState(val textQuery: String = "")
