/*
 * Holds the string key names for event fields and for system, client, mobile, geolocation and
 * session parameters. The object has no state or behaviour, so each constant is read directly by
 * name.
 */
package ru.pellalor.platform.clickstream

object ClickstreamConst {

    /**
     * Each const val is inlined into the code that reads it, so a changed value takes effect
     * elsewhere only after that code is recompiled.
     */
    const val API_KEY = "apiKey"
    const val SBER_ID = "sberId"
    const val APP_VERSION = "appVersion"
    const val APP_VERSION_NUMBER = "appVersionNumber"
    const val APP_ID = "appId"
    const val VALUE = "value"
    /**
     * These three event keys are internal, so they are visible only within this module.
     */
    internal const val EVENT_TYPE = "eventType"
    internal const val EVENT_ACTION = "eventAction"
    internal const val EVENT_CATEGORY = "eventCategory"

    // system-params
    const val DEVICE_ID = "deviceId"
    const val EFS_ID = "hashEfsId"
    const val EPK_ID = "hashEpkId"
    const val SAP_ID = "sapId"
    const val SAB_ID = "subId"
    const val BROWSER = "browser"
    const val DEVICE_MODEL = "deviceModel"
    const val OPERATION_SYSTEM = "operationSystem"
    const val OPERATION_SYSTEM_VERSION = "operationSystemVersion"
    const val CONNECTION_TYPE = "connectionType"

    // client-params
    const val SCREEN_SIZE = "screenSize"
    const val CELLULAR_PROVIDER = "cellularProvider"
    const val BATTERY_LEVEL = "batteryLevel"
    const val DEVICE_VENDOR = "deviceVendor"

    // client-params
    const val APPLICATION_LANGUAGE = "applicationLanguage"
    const val SYSTEM_LANGUAGE = "systemLanguage"
    const val PLATFORM = "platform"
    const val PARTNER_ID = "partnerId"
    const val AD_ID = "adId"
    // mobile-params
    const val DEVICE_ABI = "deviceAbi"
    const val DEVICE_MEMORY_SIZE = "deviceMemorySize"
    // geolocation-params
    const val INTERNAL_IP = "internalIP"
    const val GEO_LATITUDE = "geoLatitude"
    const val GEO_LONGITUDE = "geoLongitude"

    const val SESSION_ID = "sessionId"
    const val HASH_USER_LOGIN_ID = "hashUserLoginId"
    const val CLIENT_BLOCK = "clientBlock"
}
