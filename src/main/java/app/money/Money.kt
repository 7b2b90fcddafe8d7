package app.money

/** Money under the name that the first commit's imports give it. */
typealias Money = app.money2.Money
