/*
 * Bundles optional extra icon configs by key with a fallback drawable resource.
 */
package ru.melrano.mobile.core.efs.workflow2.models

import androidx.annotation.DrawableRes
import style.field.IconConfig

data class IconResolverCustomParams(val additionalIcons: Map<String, IconConfig>?, @DrawableRes val defaultIconRes: Int)
