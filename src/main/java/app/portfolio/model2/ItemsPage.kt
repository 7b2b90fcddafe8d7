package app.portfolio.model2

import app.history.PageResult
import inv.feature.history.api.domain.model.Operation

/** A page of the operations history. */
internal typealias ItemsPage = PageResult<Operation>
