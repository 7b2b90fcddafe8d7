package ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans

import android.os.Parcelable
import style.field.IconConfig
import ru.melrano.mobile.core.models.data.base.money.Currency

/**
 * Parcelable, so instances can travel in Bundles and Intents. Text members are non-null Strings,
 * except the title, value, state, event name and subtitle, which a resource may lack; currency,
 * defaultCurrency, icon and placeholder may be null too.
 */
interface EfsResource : Parcelable {

    val eventName: String?

    val name: String

    val state: String?

    val value: String?

    val rawValue: String

    val description: String

    val note: String

    val summary: String

    val label: String

    val defaultValue: String

    val error: String

    val errorText: String

    val hint: String

    val subtitle: String?

    val tooltip: String

    val link: String

    val details: String

    val title: String?

    val info: String
    val currency: Currency?
    val defaultCurrency: Currency?
    val format: String

    val icon: IconConfig?

    val isEditable: Boolean
    val isOptional: Boolean
    val placeholder: String?

    /** The resource's fields as the resource mappers and the widget factories read them. */
    val typeSpec: String?
    val unavailableReasonProperty: String?
    val isUnavailableProperty: Boolean
    val maskedNumberProperty: String?
    val balanceProperty: String?
    val currencyProperty: Currency?
    val typeProperty: String
    val titleProperty: String?
    val nameProperty: String?
    val asideAmount: String?
    val asideTitle: String?
    val asideMeasureUnit: Currency?
    val additionalInfo: String?
    val style: String?
    val caption: String?
    val titleOfType: String?
    val descriptionOfType: String?
    val isCreditProperty: Boolean
    val formattedBalance: String
    val asideFormattedTitle: String?
}
