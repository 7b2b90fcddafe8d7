/*
 * Jackson serializes this mutable bean into a device and push-address registration payload.
 * Callers assign the properties they have and then serialize it; each getter's JsonGetter name
 * becomes the output key.
 */
package ru.melrano.mobile.core.push.impl.models.data

import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_NULL leaves out any property that is still null at serialization, so an unset field never
 * appears as a null key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
internal class SecurityTokenModel {

    @get:JsonGetter("locale")
    var locale: String? = null

    @get:JsonGetter("timeZoneUTCOffset")
    var timeZoneUTCOffset: String? = null

    @get:JsonGetter("appPackage")
    var appPackage: String? = null

    @get:JsonGetter("appVersion")
    var appVersion: String? = null

    @get:JsonGetter("version")
    var version: String? = null

    @get:JsonGetter("deviceUid")
    var deviceUid: String? = null

    @get:JsonGetter("deviceModel")
    var deviceModel: String? = null

    @get:JsonGetter("deviceName")
    var deviceName: String? = null

    @get:JsonGetter("osName")
    var osName: String? = null

    @get:JsonGetter("osVersion")
    var osVersion: String? = null

    @get:JsonGetter("providerUid")
    var providerUid: String? = null

    @get:JsonGetter("userSecurityHash")
    var userSecurityHash: String? = null

    /**
     * The output key is USHiD, not the property name.
     */
    @get:JsonGetter("USHiD")
    var userSecurityHashId: String? = null

    @get:JsonGetter("pushAddress")
    var pushAddress: String? = null

    @get:JsonGetter("pushAddresses")
    var pushAddresses: List<PushAddressModel>? = null

    /**
     * The flags are nullable, so under NON_NULL an unset flag is left out instead of being written
     * as false.
     */
    @get:JsonGetter("silentOnly")
    var silentOnly: Boolean? = null

    @get:JsonGetter("dataSaver")
    var dataSaver: Boolean? = null

    @get:JsonGetter("deviceSerialNumber")
    var deviceSerialNumber: String? = null

    /**
     * Each entry serializes with the keys pnsPushAddress and pns. Both values are non-null, so
     * every entry carries both keys.
     */
    data class PushAddressModel(
        @get:JsonGetter("pnsPushAddress")
        val pnsPushAddress: String,
        @get:JsonGetter("pns")
        val pns: String
    )
}
