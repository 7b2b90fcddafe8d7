package app.money2

/** Money under the name that the first commit's imports give it. */
typealias Money2 = app.money2.Money
