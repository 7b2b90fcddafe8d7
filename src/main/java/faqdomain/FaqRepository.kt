package faqdomain

/** FaqRepository under the name that the first commit's imports give it. */
typealias FaqRepository = app.profile.FaqRepository
