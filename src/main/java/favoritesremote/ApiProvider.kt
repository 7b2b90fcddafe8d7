package favoritesremote

/** HolderDelegate under the name that the first commit's imports give it. */
typealias ApiProvider = app.holder.HolderDelegate
