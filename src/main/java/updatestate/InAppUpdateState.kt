package updatestate

/** InAppUpdateState under the name that the first commit's imports give it. */
typealias InAppUpdateState = app.inappupdate.state.InAppUpdateState
