/*
 * Two boolean feature switches, read on demand and registered Scoped in PushLibraryApi.
 */
package inv.library.push.api.di

interface PushServiceApiToggle {

    fun isSi2ShowUniversalPushEnabled(): Boolean

    fun isCyvoNiaDotEnabled(): Boolean
}
