package style.mapper

import converter.Converter
import inv.feature.sbercmsservice.api.domain.models.style.Fill
import inv.feature.sbercmsservice.impl.data.responses.style.FillResponse

/**
 * Конвертер картинки заполнения
 */
internal class FillImageConverter : Converter<Any?, Any?>() {
    companion object {

        /**
         * Картинка заполнения
         *
         * @param image картинка из ответа сервера
         */
        fun convertImage(image: FillResponse.Image): Fill.Image =
            Fill.Image(
                image.url,
                Fill.FillModeValue
                    .values()
                    .firstOrNull { it.value == image.fillMode }
                    ?: Fill.FillModeValue.COVER,
                Fill.HorizontalAlignmentValue
                    .values()
                    .firstOrNull { it.value == image.horizontalAlignment }
                    ?: Fill.HorizontalAlignmentValue.CENTER,
                Fill.VerticalAlignmentValue
                    .values()
                    .firstOrNull { it.value == image.verticalAlignment }
                    ?: Fill.VerticalAlignmentValue.CENTER
            )
    }

    override fun convert(o: Any?): Any? =
        convertImage(o as FillResponse.Image)
}
