/*
 * Screen destination for IpoTradeOfertaErrorResultFragment that carries a drawable resource id and
 * four texts. It is a plain class, so equality, hashing and toString are written by hand over the
 * same five properties. Parceling is also by hand: writeToParcel and CREATOR must keep one field
 * order, and that order differs from the constructor's.
 */
package inv.feature.ipo.trade.impl.presentation.navigation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import inv.convey.screen.FragmentScreen
import inv.feature.ipo.trade.impl.presentation.view.fragment.IpoTradeOfertaErrorResultFragment

class IpoTradeOfertaErrorResultScreen(
    @DrawableRes val drawableRes: Int,
    val toolbarListTitle: String,
    val errorTitle: String,
    val errorDescription: String,
    val buttonText: String
) : FragmentScreen(IpoTradeOfertaErrorResultFragment::class) {
    override fun describeContents(): Int = 0
    /**
     * drawableRes is the first constructor parameter but is written fourth; the reader must keep
     * that position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(toolbarListTitle)
        dest.writeString(errorTitle)
        dest.writeString(errorDescription)
        dest.writeInt(drawableRes)
        dest.writeString(buttonText)
    }

    /**
     * Two screens are equal when all five properties match, as a data class would do.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpoTradeOfertaErrorResultScreen) return false
        if (toolbarListTitle != other.toolbarListTitle) return false
        if (errorTitle != other.errorTitle) return false
        if (errorDescription != other.errorDescription) return false
        if (drawableRes != other.drawableRes) return false
        if (buttonText != other.buttonText) return false
        return true
    }

    /**
     * Hashes the same five properties that equals compares, so equal screens always get equal
     * hashes. Each step multiplies by 31 and adds the next hash; for example, with two fields
     * hashing 1 and 2, the result is 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = toolbarListTitle.hashCode()
        result = 31 * result + errorTitle.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + drawableRes
        result = 31 * result + buttonText.hashCode()
        return result
    }

    override fun toString(): String =
        "IpoTradeOfertaErrorResultScreen(toolbarListTitle=$toolbarListTitle, errorTitle=$errorTitle, " +
            "errorDescription=$errorDescription, drawableRes=$drawableRes, buttonText=$buttonText)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IpoTradeOfertaErrorResultScreen> =
            object : Parcelable.Creator<IpoTradeOfertaErrorResultScreen> {
                // Named arguments run in the order written, so the drawable id is read fourth,
                // matching writeToParcel. !! throws if a string read back is null.
                override fun createFromParcel(source: Parcel): IpoTradeOfertaErrorResultScreen =
                    IpoTradeOfertaErrorResultScreen(
                        toolbarListTitle = source.readString()!!,
                        errorTitle = source.readString()!!,
                        errorDescription = source.readString()!!,
                        drawableRes = source.readInt(),
                        buttonText = source.readString()!!
                    )

                override fun newArray(size: Int): Array<IpoTradeOfertaErrorResultScreen?> =
                    arrayOfNulls(size)
            }
    }
}
