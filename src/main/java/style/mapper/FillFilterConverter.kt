package style.mapper

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.style.Fill
import inv.feature.sbercmsservice.impl.data.responses.style.FillResponse

/**
 * Конвертер фильтра заполнения
 */
internal class FillFilterConverter : Converter<Any?, Any?>() {
    companion object {

        /**
         * Фильтр заполнения; при неизвестном имени используется BLUR
         *
         * @param filter фильтр из ответа сервера
         */
        fun convertFilter(filter: FillResponse.Filter): Fill.Filter =
            Fill.Filter(
                Fill.FilterNameValue
                    .values()
                    .firstOrNull { it.value == filter.name }
                    ?: Fill.FilterNameValue.BLUR
            )
    }

    override fun convert(o: Any?): Any? =
        convertFilter(o as FillResponse.Filter)
}
