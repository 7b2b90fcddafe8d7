package app.money2

import app.format.AmountPresenterCache
import app.locale.AppLocale

// The default presenter is created once for the app locale and shared afterwards.
fun Money.format(
    presenter: AmountPresenter = AmountPresenterCache.presenter ?: synchronized(AmountPresenterCache) {
        AmountPresenterCache.presenter
            ?: AmountPresenter(AppLocale.locale).also { AmountPresenterCache.presenter = it }
    },
    style: Int = 0
): String {
    return presenter.format(this, style)
}
