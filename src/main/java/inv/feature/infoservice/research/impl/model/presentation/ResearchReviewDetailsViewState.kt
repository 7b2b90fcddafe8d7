/*
 * Models every row kind of a research review details screen as one closed set, so a renderer can
 * match each row with an exhaustive when. Most variants are plain data holders. OtherReviews alone
 * is Parcelable: it writes its list by hand as a count followed by each review, and its CREATOR
 * rebuilds the list. MapState groups two variants that expose the same String-keyed marker map,
 * one holding shimmer placeholders and one holding instrument states.
 */
package inv.feature.infoservice.research.impl.model.presentation

import android.os.Parcel
import android.os.Parcelable
import inv.feature.infoservice.core.domain.model.FormattedText
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyForecast
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchReviewType
import inv.feature.infoservice.research.api.model.presentation.ResearchStockMarketIndicator
import instrument.view.DefaultItemMarker
import instrument.view.InstrumentViewState
import instrument.view.ItemMarker
import ru.melrano.investor.R

sealed interface ResearchReviewDetailsViewState {

    data class Forecast(
        val forecast: ResearchDailyForecast
    ) : ResearchReviewDetailsViewState

    data class StockMarketIndicators(
        val stockMarketIndicators: List<ResearchStockMarketIndicator>
    ) : ResearchReviewDetailsViewState

    data class TextBlock(
        val text: FormattedText,
        val type: ResearchReviewType?
    ) : ResearchReviewDetailsViewState

    data class TextHeader(
        val title: String?,
        val subtitle: String
    ) : ResearchReviewDetailsViewState

    /**
     * The default is the large design-system margin, and the value is a dimension resource id, not
     * a pixel size.
     */
    data class Space(val spacingRes: Int = R.dimen.ds_margin_large) : ResearchReviewDetailsViewState

    data class OtherReviews(val reviews: List<ResearchDailyViewState>) : ResearchReviewDetailsViewState, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Size first, then every review, as read back by the creator
            dest.writeInt(reviews.size)
            // writeParcelable needs ResearchDailyViewState to be Parcelable, and the same flags
            // are passed on to each review.
            for (item in reviews) dest.writeParcelable(item, flags)
        }

        class OtherReviewsCreator: Parcelable.Creator<OtherReviews> {
            override fun createFromParcel(source: Parcel): OtherReviews {
                val reviews: MutableList<ResearchDailyViewState> = mutableListOf()
                // Reads exactly as many entries as the count written first, so the list comes back
                // with the same length and order.
                repeat(source.readInt()) {
                    // The class loader of OtherReviews is used to resolve each review class, and
                    // the non-null assertion throws if an entry reads back as null rather than
                    // adding it.
                    reviews += source.readParcelable<ResearchDailyViewState>(OtherReviews::class.java.classLoader)!!
                }

                return OtherReviews(reviews)
            }

            override fun newArray(size: Int): Array<OtherReviews?> = arrayOfNulls(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * mechanism looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<OtherReviews> = OtherReviewsCreator()
        }
    }

    interface MapState : ResearchReviewDetailsViewState {
        /**
         * Values are typed as ItemMarker, and each subtype narrows them to its own marker type
         * under the same String keys.
         */
        val map: Map<String, ItemMarker>

        data class Shimmers(
            override val map: Map<String, DefaultItemMarker>
        ) : MapState

        data class Instruments(
            override val map: Map<String, InstrumentViewState>
        ) : MapState
    }

    object Empty : ResearchReviewDetailsViewState

    data class Authors(
        val title: String
    ) : ResearchReviewDetailsViewState

}
