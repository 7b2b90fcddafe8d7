/*
 * Models the entries a portfolio screen can show as a closed set of four Parcelable data classes
 * that share an id, a PortfolioItemType and a current flag. Agreement items carry a number whose
 * hash gives their id. The aggregation item and the two onboarding items use fixed negative ids,
 * and the onboarding items also have a fixed type. Each class writes and reads its own fields by
 * hand, so the order in writeToParcel must match the order in its CREATOR.
 */
package inv.feature.portfolio.main.composite.common

import android.os.Parcel
import android.os.Parcelable

sealed interface PortfolioItem : Parcelable {
    val id: Long
    val type: PortfolioItemType
    val isCurrent: Boolean

    data class AgreementPortfolioItem(
        override val type: PortfolioItemType,
        override val isCurrent: Boolean,
        val number: String
    ) : PortfolioItem {
        /**
         * Computed once per instance from number; because it is declared in the body, it is left
         * out of equals, hashCode and toString, which use only the constructor fields.
         */
        private val numberHash = number.hashCode().toLong()
        override val id: Long get() = numberHash

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the contract with createFromParcel: type by enum name, then
         * isCurrent as an int, then number; e.g. isCurrent = true is written as 1 and read back as
         * true, since any non-zero int maps to true.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeInt(if (isCurrent) 1 else 0)
            parcel.writeString(number)
        }

        /**
         * Named CREATOR so the platform sees it as the class's static CREATOR field; a null string
         * fails on !!, and a name not in PortfolioItemType makes valueOf throw
         * IllegalArgumentException.
         */
        companion object CREATOR : Parcelable.Creator<AgreementPortfolioItem> {
            override fun createFromParcel(parcel: Parcel): AgreementPortfolioItem {
                return AgreementPortfolioItem(
                    type = PortfolioItemType.valueOf(parcel.readString()!!),
                    isCurrent = parcel.readInt() != 0,
                    number = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AgreementPortfolioItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AggregationPortfolioItem(
        override val type: PortfolioItemType,
        override val isCurrent: Boolean
    ) : PortfolioItem {
        /**
         * Fixed id that does not depend on type, so two aggregation items with different types
         * still both report -10.
         */
        override val id: Long = -10

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type.name)
            parcel.writeInt(if (isCurrent) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<AggregationPortfolioItem> {
            override fun createFromParcel(parcel: Parcel): AggregationPortfolioItem {
                return AggregationPortfolioItem(
                    type = PortfolioItemType.valueOf(parcel.readString()!!),
                    isCurrent = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AggregationPortfolioItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OnBoardingIisPortfolioItem(
        override val isCurrent: Boolean
    ) : PortfolioItem {
        /**
         * Not written to the parcel; it is restored from this initializer, so only isCurrent
         * travels.
         */
        override val type: PortfolioItemType = PortfolioItemType.ONBOARDING_IIS

        override val id: Long = -11

        /**
         * Builds a non-current item for callers that have no flag to pass.
         */
        constructor() : this(false)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCurrent) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OnBoardingIisPortfolioItem> {
            override fun createFromParcel(parcel: Parcel): OnBoardingIisPortfolioItem {
                return OnBoardingIisPortfolioItem(
                    isCurrent = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OnBoardingIisPortfolioItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class OnBoardingBrokeragePortfolioItem(
        override val isCurrent: Boolean
    ) : PortfolioItem {
        override val type: PortfolioItemType = PortfolioItemType.ONBOARDING_BROKERAGE

        override val id: Long = -12

        constructor() : this(false)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same single-int layout as the IIS onboarding item, and its CREATOR reads back exactly
         * that one int.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isCurrent) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<OnBoardingBrokeragePortfolioItem> {
            override fun createFromParcel(parcel: Parcel): OnBoardingBrokeragePortfolioItem {
                return OnBoardingBrokeragePortfolioItem(
                    isCurrent = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<OnBoardingBrokeragePortfolioItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
