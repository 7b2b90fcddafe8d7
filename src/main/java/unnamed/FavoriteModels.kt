package unnamed

import android.content.Context
import feed.vo.PublicationFavoriteVO
import inv.feature.feed.composite.api.composite.model.Favorite

/** This favorite as the cells show it (see CommonUtils2.toFavoriteModel). */
fun Favorite.toFavoriteModel(context: Context): PublicationFavoriteVO =
    CommonUtils2.toFavoriteModel(this, context)
