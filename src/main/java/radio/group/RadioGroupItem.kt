/*
 * Immutable radio-group option. @JvmField exposes each of the seven properties as a public Java
 * field without getters.
 */
package radio.group

import style.field.IconConfig

data class RadioGroupItem(
    @JvmField
    val value: String,
    @JvmField
    val title: String,
    @JvmField
    val subtitle: String?,
    @JvmField
    val icon: IconConfig,
    @JvmField
    val dividerType: String?,
    @JvmField
    val readonly: Boolean,
    @JvmField
    val disabled: Boolean
)
