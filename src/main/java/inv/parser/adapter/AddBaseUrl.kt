/*
 * Moshi qualifier annotation, kept at runtime so Moshi can match adapters by it.
 */
package inv.parser.adapter

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AddBaseUrl
