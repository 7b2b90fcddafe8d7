package radio.group

import style.field.IconConfig

/**
 * One radio option; subtitle and dividerType may be null.
 */
data class RadioGroupItem(
    val value: String,
    val title: String,
    val subtitle: String?,
    val icon: IconConfig,
    val dividerType: String?,
    val readonly: Boolean,
    val disabled: Boolean
)
