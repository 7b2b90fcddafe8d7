/*
 * Parcelable contract for a titled money entry whose currency may be null.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.data

import android.os.Parcelable
import ru.melrano.mobile.core.models.data.base.money.Currency

interface MoneyItem : Parcelable {

    val title: String

    val currency: Currency?
}
