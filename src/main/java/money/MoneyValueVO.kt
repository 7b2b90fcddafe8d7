package money

/** Money under the name that the first commit's imports give it. */
typealias MoneyValueVO = app.money2.Money
