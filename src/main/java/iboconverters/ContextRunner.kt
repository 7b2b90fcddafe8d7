package iboconverters

/** ContextRunner under the name that the first commit's imports give it. */
typealias ContextRunner = app.money.speech.ContextRunner
