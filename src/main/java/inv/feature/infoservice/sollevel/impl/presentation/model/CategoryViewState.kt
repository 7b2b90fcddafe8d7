/*
 * Parcels a whole category with its instrument rows, authors and flags so it can be restored as a
 * unit. writeToParcel and createFromParcel share one field order; the instrument list is written
 * as a count followed by each row's own fields, with no per-row markers, so the reader must
 * consume exactly what each row wrote.
 */
package inv.feature.infoservice.sollevel.impl.presentation.model

import android.os.Parcel
import android.os.Parcelable
import inv.feature.infoservice.sollevel.api.domain.model.SolleVelContentType
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand

data class CategoryViewState(
    val businessId: String,
    val categoryName: String,
    val displayPriority: Int,
    val instruments: List<CategoryInstrumentViewState>,
    val authors: List<String>,
    val disclaimerType: DisclaimerType,
    val isNeedQualification: Boolean,
    val contentType: SolleVelContentType,
    val brand: PublicationBrand
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CategoryViewState> {
        override fun createFromParcel(parcel: Parcel): CategoryViewState {
            return CategoryViewState(
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readInt().let { count ->
                    MutableList(count) {
                        // Each row reads straight from the shared parcel, so the count read just
                        // before must match the number of rows written.
                        CategoryInstrumentViewState.createFromParcel(parcel)
                    }
                },
                parcel.createStringArrayList().orEmpty(),
                DisclaimerType.valueOf(parcel.readString().orEmpty()),
                parcel.readInt() != 0,
                SolleVelContentType.valueOf(parcel.readString().orEmpty()),
                parcel.readSerializable() as PublicationBrand
            )
        }

        override fun newArray(size: Int): Array<CategoryViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(businessId)
        dest.writeString(categoryName)
        dest.writeInt(displayPriority)
        // For example, two instruments give the int 2 and then both rows' fields back to back.
        dest.writeInt(instruments.size)
        instruments.forEach { viewState ->
            viewState.writeToParcel(dest, flags)
        }
        dest.writeStringList(authors)
        dest.writeString(disclaimerType.name)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isNeedQualification) 1 else 0)
        dest.writeString(contentType.name)
        // brand goes through Java serialization, while disclaimerType and contentType travel by
        // name.
        dest.writeSerializable(brand)
    }
}
