/*
 * Declares a Moshi JSON qualifier, kept at runtime so Moshi can read it by reflection and pick a
 * matching adapter for annotated properties.
 */
package inv.feature.raldanex.api.data

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class Joined
