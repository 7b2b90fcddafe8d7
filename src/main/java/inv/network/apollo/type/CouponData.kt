/*
 * Exposes a shared Apollo ObjectType named CouponData through its companion object.
 */
package inv.network.apollo.type

import com.apollographql.apollo3.api.ObjectType

class CouponData {
  companion object {
    val type: ObjectType = ObjectType.Builder("CouponData").build()
  }
}
