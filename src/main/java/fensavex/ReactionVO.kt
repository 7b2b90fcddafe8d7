/*
 * Describes one publication reaction: active and inactive icon URLs, count, name, selection flag
 * and Int colours.
 */
package fensavex

import feed.vo.TextVO

data class ReactionVO(
  val pubId: String,
  val type: String,
  val activeIconUrl: String,
  val inactiveIconUrl: String,
  val count: Int,
  val name: TextVO,
  val isSelected: Boolean,
  val defaultReaction: Int,
  val backgroundColor: Int,
  val textColor: Int
  )
