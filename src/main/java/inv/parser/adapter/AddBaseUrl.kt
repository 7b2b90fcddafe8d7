package inv.parser.adapter

import parser.ParserQualifier

/**
 * Runtime retention lets the parser find this qualifier by reflection.
 */
@ParserQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AddBaseUrl
