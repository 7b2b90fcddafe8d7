package app.welvelio.state

/** MarketWelveLioViewState under the name that the first commit's imports give it. */
typealias WelveLioCellState = app.welvelio.state.MarketWelveLioViewState
