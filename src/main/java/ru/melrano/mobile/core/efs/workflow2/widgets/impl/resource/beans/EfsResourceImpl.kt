/*
 * Holds one resource as an immutable value that can travel between Android components through a
 * Parcel. The constructor properties keep the raw values, and the interface getters below expose
 * them under other names, turning most nulls into empty strings. writeToParcel flattens every
 * property, with the icon split into three ints and two flag bytes. The CREATOR companion reads
 * those values back in the same order to build a new instance. equals, hashCode and toString all
 * cover the full set of constructor properties, so instances whose properties are pairwise equal
 * compare equal and hash alike.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.resource.beans

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import style.field.IconConfig

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource
import ru.melrano.mobile.core.models.data.base.money.Currency

/**
 * typeProperty, icon and formattedBalance are the only non-null reference properties.
 * createFromParcel throws if typeProperty arrives as null and substitutes an empty string for a
 * null formattedBalance. The icon is always rebuilt from ints, so it cannot come back null.
 */
class EfsResourceImpl(

        override val typeSpec: String?,
        override val unavailableReasonProperty: String?,
        override val isUnavailableProperty: Boolean,
        override val maskedNumberProperty: String?,
        override val balanceProperty: String?,
        override val currencyProperty: Currency?,
        override val typeProperty: String,
        override val titleProperty: String?,
        override val nameProperty: String?,
        override val title: String?,
        override val value: String?,
        override val asideAmount: String?,
        override val asideTitle: String?,
        override val asideMeasureUnit: Currency?,
        override val state: String?,
        override val additionalInfo: String?,
        override val style: String?,
        override val icon: IconConfig,
        override val eventName: String?,
        override val caption: String?,
        override val titleOfType: String?,
        override val descriptionOfType: String?,
        override val subtitle: String?,
        override val isCreditProperty: Boolean,
        override val formattedBalance: String,
        override val asideFormattedTitle: String?
) : EfsResource {

    // The resource read under the names that the builder fills it from (ResourceItemBuilder).
    override val isEditable: Boolean get() = isUnavailableProperty
    /**
     * Each String getter that wraps a nullable property calls orEmpty, so a missing value reads as
     * an empty string rather than null.
     */
    override val error: String get() = unavailableReasonProperty.orEmpty()
    override val label: String get() = maskedNumberProperty.orEmpty()
    override val details: String get() = balanceProperty.orEmpty()
    /**
     * currency, placeholder and defaultCurrency pass the nullable value through unchanged, so they
     * are the getters that can return null.
     */
    override val currency: Currency? get() = currencyProperty
    /**
     * description and errorText need no orEmpty because typeProperty and formattedBalance are
     * declared non-null.
     */
    override val description: String get() = typeProperty
    override val rawValue: String get() = titleProperty.orEmpty()
    override val info: String get() = style.orEmpty()
    override val format: String get() = typeSpec.orEmpty()
    override val note: String get() = asideAmount.orEmpty()
    override val placeholder: String? get() = asideTitle
    override val defaultCurrency: Currency? get() = asideMeasureUnit
    override val hint: String get() = additionalInfo.orEmpty()
    override val name: String get() = titleOfType.orEmpty()
    override val summary: String get() = descriptionOfType.orEmpty()
    override val defaultValue: String get() = caption.orEmpty()
    override val tooltip: String get() = subtitle.orEmpty()
    /**
     * isOptional mirrors isCreditProperty directly, just as isEditable mirrors
     * isUnavailableProperty; neither flag is inverted.
     */
    override val isOptional: Boolean get() = isCreditProperty
    override val errorText: String get() = formattedBalance
    override val link: String get() = asideFormattedTitle.orEmpty()

    /**
     * Returns 0 because no file descriptors are written; every value goes into the Parcel as a
     * string, int, byte or Serializable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every constructor property one by one and returns false at the first mismatch. The
     * derived getters are not checked separately, since they are computed from these same
     * properties. Nullable properties compare with ==, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is EfsResourceImpl)
            return false
        if (typeSpec != other.typeSpec)
            return false
        if (unavailableReasonProperty != other.unavailableReasonProperty)
            return false
        if (isUnavailableProperty != other.isUnavailableProperty)
            return false
        if (maskedNumberProperty != other.maskedNumberProperty)
            return false
        if (balanceProperty != other.balanceProperty)
            return false
        if (currencyProperty != other.currencyProperty)
            return false
        if (typeProperty != other.typeProperty)
            return false
        if (titleProperty != other.titleProperty)
            return false
        if (nameProperty != other.nameProperty)
            return false
        if (title != other.title)
            return false
        if (value != other.value)
            return false
        if (asideAmount != other.asideAmount)
            return false
        if (asideTitle != other.asideTitle)
            return false
        if (asideMeasureUnit != other.asideMeasureUnit)
            return false
        if (state != other.state)
            return false
        if (additionalInfo != other.additionalInfo)
            return false
        if (style != other.style)
            return false
        if (icon != other.icon)
            return false
        if (eventName != other.eventName)
            return false
        if (caption != other.caption)
            return false
        if (titleOfType != other.titleOfType)
            return false
        if (descriptionOfType != other.descriptionOfType)
            return false
        if (subtitle != other.subtitle)
            return false
        if (isCreditProperty != other.isCreditProperty)
            return false
        if (formattedBalance != other.formattedBalance)
            return false
        if (asideFormattedTitle != other.asideFormattedTitle)
            return false
        return true
    }

    /**
     * Combines the same properties that equals checks, in the same order, by multiplying by 31 at
     * each step, so equal instances produce equal hash codes. A null property contributes 0 and a
     * Boolean contributes 1 or 0; Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = typeSpec?.hashCode() ?: 0
        result = 31 * result + (unavailableReasonProperty?.hashCode() ?: 0)
        result = 31 * result + (if (isUnavailableProperty) 1 else 0)
        result = 31 * result + (maskedNumberProperty?.hashCode() ?: 0)
        result = 31 * result + (balanceProperty?.hashCode() ?: 0)
        result = 31 * result + (currencyProperty?.hashCode() ?: 0)
        result = 31 * result + typeProperty.hashCode()
        result = 31 * result + (titleProperty?.hashCode() ?: 0)
        result = 31 * result + (nameProperty?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (asideAmount?.hashCode() ?: 0)
        result = 31 * result + (asideTitle?.hashCode() ?: 0)
        result = 31 * result + (asideMeasureUnit?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (titleOfType?.hashCode() ?: 0)
        result = 31 * result + (descriptionOfType?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (if (isCreditProperty) 1 else 0)
        result = 31 * result + formattedBalance.hashCode()
        result = 31 * result + (asideFormattedTitle?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists each constructor property under its own name rather than the interface getter name,
     * and prints null for missing values.
     */
    override fun toString(): String {
        return buildString {
            append("EfsResourceImpl(")
            append("typeSpec=${typeSpec}, ")
            append("unavailableReasonProperty=${unavailableReasonProperty}, ")
            append("isUnavailableProperty=${isUnavailableProperty}, ")
            append("maskedNumberProperty=${maskedNumberProperty}, ")
            append("balanceProperty=${balanceProperty}, ")
            append("currencyProperty=${currencyProperty}, ")
            append("typeProperty=${typeProperty}, ")
            append("titleProperty=${titleProperty}, ")
            append("nameProperty=${nameProperty}, ")
            append("title=${title}, ")
            append("value=${value}, ")
            append("asideAmount=${asideAmount}, ")
            append("asideTitle=${asideTitle}, ")
            append("asideMeasureUnit=${asideMeasureUnit}, ")
            append("state=${state}, ")
            append("additionalInfo=${additionalInfo}, ")
            append("style=${style}, ")
            append("icon=${icon}, ")
            append("eventName=${eventName}, ")
            append("caption=${caption}, ")
            append("titleOfType=${titleOfType}, ")
            append("descriptionOfType=${descriptionOfType}, ")
            append("subtitle=${subtitle}, ")
            append("isCreditProperty=${isCreditProperty}, ")
            append("formattedBalance=${formattedBalance}, ")
            append("asideFormattedTitle=${asideFormattedTitle}")
            append(")")
        }
    }

    /**
     * Writes the properties in a fixed order that createFromParcel must read back exactly. Adding,
     * removing or reordering a write without the matching read shifts every later value. Booleans
     * go in as a single byte of 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeSpec)
        parcel.writeString(unavailableReasonProperty)
        parcel.writeByte(if (isUnavailableProperty) 1 else 0)
        parcel.writeString(maskedNumberProperty)
        parcel.writeString(balanceProperty)
        // Currency is written with writeSerializable, so a null currency is stored and read back
        // as null.
        parcel.writeSerializable(currencyProperty)
        parcel.writeString(typeProperty)
        parcel.writeString(titleProperty)
        parcel.writeString(nameProperty)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(asideAmount)
        parcel.writeString(asideTitle)
        parcel.writeSerializable(asideMeasureUnit)
        parcel.writeString(state)
        parcel.writeString(additionalInfo)
        parcel.writeString(style)
        // The icon is not parcelled as an object. Only iconRes, tintAttr, visibility and the two
        // flags are stored, and the reader builds a fresh IconConfig from these five values.
        parcel.writeInt(icon.iconRes)
        parcel.writeInt(icon.tintAttr)
        parcel.writeInt(icon.visibility)
        parcel.writeByte(if (icon.useColorFilter) 1 else 0)
        parcel.writeByte(if (icon.isWarning) 1 else 0)
        parcel.writeString(eventName)
        parcel.writeString(caption)
        parcel.writeString(titleOfType)
        parcel.writeString(descriptionOfType)
        parcel.writeString(subtitle)
        parcel.writeByte(if (isCreditProperty) 1 else 0)
        parcel.writeString(formattedBalance)
        parcel.writeString(asideFormattedTitle)
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static creator field of this
     * class.
     */
    companion object CREATOR : Parcelable.Creator<EfsResourceImpl> {
        override fun createFromParcel(parcel: Parcel): EfsResourceImpl {
            val typeSpec = parcel.readString()
            val unavailableReasonProperty = parcel.readString()
            // A flag byte counts as true for any non-zero value, matching the 1 or 0 written
            // above.
            val isUnavailableProperty = parcel.readByte() != 0.toByte()
            val maskedNumberProperty = parcel.readString()
            val balanceProperty = parcel.readString()
            // as? yields null instead of throwing when the stored object is missing or is not a
            // Currency.
            val currencyProperty = parcel.readSerializable() as? Currency
            // typeProperty is required: a null string here makes error throw
            // IllegalStateException, and the whole read fails.
            val typeProperty = parcel.readString() ?: error("resource type required")
            val titleProperty = parcel.readString()
            val nameProperty = parcel.readString()
            val title = parcel.readString()
            val value = parcel.readString()
            val asideAmount = parcel.readString()
            val asideTitle = parcel.readString()
            val asideMeasureUnit = parcel.readSerializable() as? Currency
            val state = parcel.readString()
            val additionalInfo = parcel.readString()
            val style = parcel.readString()
            // The five icon values are read in the order they were written: iconRes, tintAttr,
            // visibility, then useColorFilter and isWarning.
            val iconRes = parcel.readInt()
            val tintAttr = parcel.readInt()
            val visibility = parcel.readInt()
            val useColorFilter = parcel.readByte() != 0.toByte()
            val isWarning = parcel.readByte() != 0.toByte()
            // Rebuilds the icon from its parcelled parts, reusing the shared hidden icons
            val icon: IconConfig = when {
                // The branches are tried top to bottom, so visibility wins over every flag. For
                // example, a GONE icon with isWarning set still becomes the shared
                // IconConfig.GONE, and its iconRes is dropped.
                visibility == View.INVISIBLE -> IconConfig.INVISIBLE
                visibility == View.GONE -> IconConfig.GONE
                // A non-zero tintAttr is used only for a non-warning icon, where it becomes the
                // single array entry. With isWarning set, the tint is ignored and one of the two
                // warning branches applies.
                !isWarning && tintAttr != 0 -> IconConfig(intArrayOf(tintAttr), iconRes)
                isWarning && !useColorFilter -> IconConfig(intArrayOf(2, 1), iconRes)
                isWarning -> IconConfig(intArrayOf(2), iconRes)
                // For a non-warning icon with tintAttr 0, useColorFilter decides between a
                // one-element array and an empty one.
                !useColorFilter -> IconConfig(intArrayOf(1), iconRes)
                else -> IconConfig(intArrayOf(), iconRes)
            }
            // Reading resumes after the icon with the remaining values, in the same order
            // writeToParcel wrote them.
            val eventName = parcel.readString()
            val caption = parcel.readString()
            val titleOfType = parcel.readString()
            val descriptionOfType = parcel.readString()
            val subtitle = parcel.readString()
            val isCreditProperty = parcel.readByte() != 0.toByte()
            // A null formattedBalance is replaced by an empty string, because the property is
            // non-null.
            val formattedBalance = parcel.readString() ?: ""
            val asideFormattedTitle = parcel.readString()
            return EfsResourceImpl(typeSpec, unavailableReasonProperty, isUnavailableProperty, maskedNumberProperty,
                    balanceProperty, currencyProperty, typeProperty,
                    titleProperty, nameProperty, title, value, asideAmount, asideTitle, asideMeasureUnit, state,
                    additionalInfo, style, icon, eventName, caption, titleOfType, descriptionOfType, subtitle,
                    isCreditProperty, formattedBalance, asideFormattedTitle
            )
        }

        /**
         * Required by Parcelable.Creator; the array starts filled with nulls for the framework to
         * populate.
         */
        override fun newArray(size: Int): Array<EfsResourceImpl?> {
            return arrayOfNulls(size)
        }
    }
}
