/*
 * Holds one lesson page and writes it to a Parcel by hand, field by field in a fixed order, so
 * writeToParcel and createFromParcel must mirror each other exactly. Each nullable list or button
 * is preceded by an int flag (0 for absent, 1 for present), the enum travels as its name and the
 * boolean as 0 or 1. Adding, removing or reordering a field means changing both sides the same
 * way.
 */
package inv.feature.tutorials.impl.presentation.fragment.lesson.model

import android.os.Parcel
import android.os.Parcelable
import inv.feature.tutorials.core.presentation.model.LessonPageContentCommonVO
import inv.feature.tutorials.impl.domain.model.TutorialButton
import kotlinx.parcelize.parcelableCreator

data class LessonPagesVO(
    @JvmField
    val title: String,
    val contentList: List<LessonPageContentCommonVO>?,
    val type: PageType,
    val disclaimer: String?,
    val isDisclaimerOn: Boolean,
    val buttonNext: TutorialButton?,
    val buttonProduct: TutorialButton?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so it
        // reads back as an empty list, not null.
        if (contentList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contentList.size)
            for (content in contentList) {
                parcel.writeParcelable(content, flags)
            }
        }
        // Stored by name: a name that is not a PageType constant makes enumValueOf throw
        // IllegalArgumentException when read.
        parcel.writeString(type.name)
        parcel.writeString(disclaimer)
        parcel.writeInt(if (isDisclaimerOn) 1 else 0)
        if (buttonNext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonNext.writeToParcel(parcel, flags)
        }
        if (buttonProduct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            buttonProduct.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LessonPagesVO> {
        override fun createFromParcel(parcel: Parcel): LessonPagesVO {
            val title = parcel.readString()!!
            val contentList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<LessonPageContentCommonVO>(size)
                for (i in 0 until size) {
                    // Item classes are resolved with this class's class loader, and `!!` throws on
                    // a null entry.
                    list.add(parcel.readParcelable(LessonPagesVO::class.java.classLoader)!!)
                }
                list
            }
            val type = enumValueOf<PageType>(parcel.readString()!!)
            val disclaimer = parcel.readString()
            val isDisclaimerOn = parcel.readInt() != 0
            val buttonNext = if (parcel.readInt() == 0) null else parcelableCreator<TutorialButton>().createFromParcel(parcel)
            val buttonProduct = if (parcel.readInt() != 0) parcelableCreator<TutorialButton>().createFromParcel(parcel) else null
            return LessonPagesVO(title, contentList, type, disclaimer, isDisclaimerOn, buttonNext, buttonProduct)
        }

        override fun newArray(size: Int): Array<LessonPagesVO?> {
            return arrayOfNulls(size)
        }
    }
}
