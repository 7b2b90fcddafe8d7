/*
 * Reads and writes ProfileBannersDto with Moshi, handing each nested banner object to its own
 * adapter, obtained from the Moshi instance at construction. Reading matches keys against a fixed
 * options table. Writing always emits both keys in a set order.
 */
package inv.feature.profile.impl.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileBannersDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfileBannersDto>() {
    /**
     * The option order fixes what selectName returns: 0 for promoProfileBanner, 1 for
     * settingsBanner.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("promoProfileBanner", "settingsBanner")

    private val promoProfileBannerAdapter: JsonAdapter<ProfileBannersDto.ProfilePromoBannerDto?> =
        moshi.adapter(ProfileBannersDto.ProfilePromoBannerDto::class.java, emptySet(), "promoProfileBanner")

    private val settingsBannerAdapter: JsonAdapter<ProfileBannersDto.ProfileSettingsBannerDto?> =
        moshi.adapter(ProfileBannersDto.ProfileSettingsBannerDto::class.java, emptySet(), "settingsBanner")

    override fun toString(): String = "GeneratedJsonAdapter(ProfileBannersDto)"

    override fun fromJson(reader: JsonReader): ProfileBannersDto {
        var promoProfileBanner: ProfileBannersDto.ProfilePromoBannerDto? = null
        var settingsBanner: ProfileBannersDto.ProfileSettingsBannerDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value. An
            // unmatched key makes selectName return -1, so its name and value are skipped and
            // unknown fields are ignored.
            when (reader.selectName(options)) {
                0 -> promoProfileBanner = promoProfileBannerAdapter.fromJson(reader)
                1 -> settingsBanner = settingsBannerAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its banner null.
        return ProfileBannersDto(
            promoProfileBanner = promoProfileBanner,
            settingsBanner = settingsBanner,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileBannersDto?) {
        // Only a null top-level value is rejected here; null nested banners are still passed on to
        // their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promoProfileBanner")
        promoProfileBannerAdapter.toJson(writer, value_.promoProfileBanner)
        writer.name("settingsBanner")
        settingsBannerAdapter.toJson(writer, value_.settingsBanner)
        writer.endObject()
    }
}
