package favoritesmodel

/** Favorite under the name that the first commit's imports give it. */
typealias Favorite = app.instrument5.Favorite
