/*
 * Describes one instrument offered in a research comment selection (ticker, class code, company,
 * optional status, logo, qualification flag and survey code) and flattens it into a Parcel by
 * hand. Nullable enum and boolean fields get an int presence flag ahead of their value. Nullable
 * strings rely on Parcel's own null handling for strings. The nested creator must read in exactly
 * the order writeToParcel writes, because each read consumes the next slot.
 */
package inv.feature.infoservice.research.api.model.presentation

import android.os.Parcel
import android.os.Parcelable

class ResearchCommentSelectionInstrumentViewState(
    val ticker: String,
    val classCode: String,
    val status: PublicationInstrumentStatus?,
    val logoUrl: String?,
    val companyName: String,
    val isQualified: Boolean?,
    val surveyCode: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchCommentSelectionInstrumentViewState) return false
        if (ticker != other.ticker) return false
        if (classCode != other.classCode) return false
        if (status != other.status) return false
        if (logoUrl != other.logoUrl) return false
        if (companyName != other.companyName) return false
        if (isQualified != other.isQualified) return false
        if (surveyCode != other.surveyCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ticker.hashCode()
        result = 31 * result + classCode.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (logoUrl?.hashCode() ?: 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + (isQualified?.hashCode() ?: 0)
        result = 31 * result + (surveyCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ResearchCommentSelectionInstrumentViewState(ticker=$ticker, classCode=$classCode, status=$status, logoUrl=$logoUrl, companyName=$companyName, isQualified=$isQualified, surveyCode=$surveyCode)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(ticker)
        dest.writeString(classCode)
        // This is the presence flag for status: 0 means null and nothing follows, and 1 means the
        // enum name string follows. The reader restores that name with valueOf, which throws on a
        // name the enum lacks.
        dest.writeInt(if (status == null) 0 else 1)
        status?.name?.let { dest.writeString(it) }
        dest.writeString(logoUrl)
        dest.writeString(companyName)
        // The boolean takes one or two ints: null writes just 0, true writes 1 then 1, and false
        // writes 1 then 0.
        dest.writeInt(if (isQualified == null) 0 else 1)
        isQualified?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeString(surveyCode)
    }

    class ResearchCommentSelectionInstrumentViewStateCreator :
        Parcelable.Creator<ResearchCommentSelectionInstrumentViewState> {
        override fun createFromParcel(parcel: Parcel): ResearchCommentSelectionInstrumentViewState {
            // Arguments are evaluated left to right, so each readString or readInt here consumes
            // the slot written in the matching position. The !! reads for ticker, classCode and
            // companyName throw if a null string was stored there.
            return ResearchCommentSelectionInstrumentViewState(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else PublicationInstrumentStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ResearchCommentSelectionInstrumentViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResearchCommentSelectionInstrumentViewState> =
            ResearchCommentSelectionInstrumentViewStateCreator()
    }
}
