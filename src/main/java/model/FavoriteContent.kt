package model

import app.library.GroupItem

/** The favourites screen: its title and the groups of items the user keeps. */
data class FavoriteContent(
    val title: String,
    val groups: List<GroupItem>,
)
