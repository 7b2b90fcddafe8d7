package inv.feature.infoservice.finindicators.instrument.presentation.model

import android.os.Parcel
import android.os.Parcelable
import indicators.DetailItem
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import java.math.BigDecimal

/** @param period Отчетный период.
 * @param isForecast Признак того, что у показателя прогнозное значение.
 * @param value Значение показателя.
 * @param valueMessage Подпись к значению показателя.
 * @param valueType Тип значения показателя.
 * @param deltaValue Значение дельты для показателя.
 * @param deltaMessage Подпись к дельте значения показателя.
 * @param deltaValueType Тип значения дельты показателя.
 * @param chartValue Значение показателя для графика по-умолчанию.
 * @param chartValueType Тип значения графика.
 * @param isVisibleDelta Признак видимости блока дельты значения. */
data class IndicatorPeriodViewState(
    val period: String,
    val isForecast: Boolean,
    val value: BigDecimal?,
    val valueMessage: String,
    val valueType: ValueType?,
    val deltaValue: BigDecimal?,
    val deltaMessage: String?,
    val deltaValueType: ValueType?,
    val chartValue: BigDecimal?,
    val chartValueType: ValueType?,
    var isVisibleDelta: Boolean,
) : DetailItem, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must mirror createFromParcel field by field. Booleans go out as 1 or 0 and come
     * back as "not zero".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(period)
        parcel.writeInt(if (isForecast) 1 else 0)
        // BigDecimal values go through writeSerializable, which also accepts null, so the nullable
        // amounts need no presence flag.
        parcel.writeSerializable(value)
        parcel.writeString(valueMessage)
        // A nullable enum writes an int flag first. 0 means null and nothing follows, while 1 is
        // followed by the constant name. Skipping the flag on either side shifts every later
        // field.
        if (valueType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(valueType.name)
        }
        parcel.writeSerializable(deltaValue)
        // deltaMessage may be null, so it is read back without !!.
        parcel.writeString(deltaMessage)
        if (deltaValueType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(deltaValueType.name)
        }
        parcel.writeSerializable(chartValue)
        if (chartValueType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(chartValueType.name)
        }
        // isVisibleDelta is mutable, so the parcel keeps whatever value it holds at write time.
        parcel.writeInt(if (isVisibleDelta) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IndicatorPeriodViewState> {
        override fun createFromParcel(parcel: Parcel): IndicatorPeriodViewState {
            return IndicatorPeriodViewState(
                period = parcel.readString()!!,
                isForecast = parcel.readInt() != 0,
                value = parcel.readSerializable() as BigDecimal?,
                valueMessage = parcel.readString()!!,
                valueType = if (parcel.readInt() != 0) ValueType.valueOf(parcel.readString()!!) else null,
                deltaValue = parcel.readSerializable() as BigDecimal?,
                deltaMessage = parcel.readString(),
                deltaValueType = if (parcel.readInt() != 0) ValueType.valueOf(parcel.readString()!!) else null,
                chartValue = parcel.readSerializable() as BigDecimal?,
                chartValueType = if (parcel.readInt() != 0) ValueType.valueOf(parcel.readString()!!) else null,
                isVisibleDelta = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<IndicatorPeriodViewState?> = arrayOfNulls(size)
    }
}
