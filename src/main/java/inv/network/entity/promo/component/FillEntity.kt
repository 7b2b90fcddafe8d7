/*
 * Polymorphic style fill chosen by the JSON "type" field: "image" maps to ImageFillEntity, and any
 * other value maps to UnsupportedFillEntity.
 */
package inv.network.entity.promo.component

import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type",
    visible = true,
    defaultImpl = UnsupportedFillEntity::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = ImageFillEntity::class, name = ImageFillEntity.TYPE)
)
interface FillEntity {
    val type: String
}
