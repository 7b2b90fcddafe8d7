/*
 * Holds the account-logo section's content, read from the JSON key logoSimpleFields as a list of
 * field entries.
 */
package inv.feature.profile.impl.composite.model

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AccountLogoSimpleContent(
    @Json(name = "logoSimpleFields")
    public val fields: List<AccountLogoSimpleFields>
) : CompositeSection.SectionData
