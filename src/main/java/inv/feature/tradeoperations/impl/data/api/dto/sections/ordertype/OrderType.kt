package inv.feature.tradeoperations.impl.data.api.dto.sections.ordertype

import inv.feature.tradeoperations.api.domain.model.OrderType as OrderTypeModel
import jsonsupport.JsonClass
import jsonsupport.JsonName

@JsonClass(generateAdapter = true)
data class OrderType(
    @JsonName(name = "type") val type: OrderTypeModel,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "subtitle") val subtitle: String,
    @JsonName(name = "icon") val icon: String,
    @JsonName(name = "info") val info: OrderTypeInfo,
    @JsonName(name = "available") val available: Boolean,
) {
    /**
     * trimMargin drops everything up to each '|' and the newlines are then removed, giving one
     * line such as OrderType(type=X,title="a",...,available=true,).
     */
    override fun toString(): String = """OrderType(
            |type=$type,
            |title="$title",
            |subtitle="$subtitle",
            |icon="$icon",
            |info=$info,
            |available=$available,
            |)""".trimMargin().replace("\n", "")
}
