/*
 * Groups a publication's body, reaction and favorite state in one value.
 */
package fensavex

import feed.vo.PublicationFavoriteVO

data class PublicationVO(
  val body: PublicationBody,
  val reaction: PublicationReaction,
  val favorite: PublicationFavoriteVO
)
