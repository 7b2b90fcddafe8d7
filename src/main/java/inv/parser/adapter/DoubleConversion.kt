package inv.parser.adapter

import parser.ParserQualifier

/**
 * Кастомный конвертер [Double] в [BigDecimal]
 */
@ParserQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DoubleConversion
