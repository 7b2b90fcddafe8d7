package localization

/** AppLocale under the name that the first commit's imports give it. */
typealias AppLocale = app.locale.AppLocale
