package app.portfolio.model2

import app.history.PageResult
import inv.feature.history.api.domain.model.Operation

/** A page of the operations history. */
typealias ItemsPage = PageResult<Operation>
