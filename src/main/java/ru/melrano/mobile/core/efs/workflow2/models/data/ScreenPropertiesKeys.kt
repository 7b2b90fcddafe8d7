/*
 * Holds string keys for looking up screen properties.
 */
package ru.melrano.mobile.core.efs.workflow2.models.data

object ScreenPropertiesKeys {
    /**
     * Высота тени Header`a
     */
    const val ANDROID_HEADER_ELEVATION = "androidHeaderElevation"
}
