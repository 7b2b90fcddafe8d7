package inv.parser.adapter

import com.squareup.moshi.JsonQualifier

/**
 * Кастомный конвертер [Double] в [BigDecimal]
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleConversion
