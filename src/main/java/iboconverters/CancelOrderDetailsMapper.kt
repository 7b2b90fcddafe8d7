package iboconverters

/** CancelOrderDetailsMapper under the name that the first commit's imports give it. */
typealias CancelOrderDetailsMapper = app.auth.module.CancelOrderDetailsMapper
