/*
 * Holds a publication title's body together with its favorite state.
 */
package fensavex

import feed.vo.PublicationFavoriteVO

data class PublicationTitleVO(
  val body: PublicationTitleBody,
  val favorite: PublicationFavoriteVO,

  )
