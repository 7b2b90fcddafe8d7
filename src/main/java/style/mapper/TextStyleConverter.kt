package style.mapper

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.style.TextStyle
import inv.feature.sbercmsservice.impl.data.responses.style.TextStyleResponse

/**
 * Конвертер параметров текста
 */
class TextStyleConverter : Converter<Any?, Any?>() {

        /**
         * Параметры текста
         *
         * @param response параметры текста из ответа сервера
         */
        fun convertTextStyle(response: TextStyleResponse): TextStyle =
            TextStyle(
                fontSize = response.fontSize,
                fontWeight = response.fontWeight,
                textColor = response.textColor,
            )

    override fun convert(o: Any?): Any? =
        convertTextStyle(o as TextStyleResponse)
}
