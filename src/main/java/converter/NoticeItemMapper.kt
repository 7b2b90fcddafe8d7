package converter

import app.instrument4.EsgPrinciple
import inv.feature.instrument.data.impl.data.entity.EsgPrincipleDto

/**
 * Maps one ESG principle of an instrument's notices, field for field.
 */
class NoticeItemMapper : Converter<EsgPrincipleDto, EsgPrinciple>() {
    override fun convert(value: EsgPrincipleDto): EsgPrinciple =
        EsgPrinciple(value.bondStructuralParam, value.details)
}
