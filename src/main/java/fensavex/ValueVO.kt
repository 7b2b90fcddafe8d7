/*
 * Pairs two TextVO values, text and value, with an Int attribute.
 */
package fensavex

import feed.vo.TextVO

data class ValueVO(
  val text: TextVO,
  val value: TextVO,
  val valueTextAttr: Int,
  )
