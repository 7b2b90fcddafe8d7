package inv.feature.dcm.initial.info.impl.presentation.actual

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.navstate.NavAction
import ibo.api.IboApi
import inv.convey.state.RootNavState
import inv.feature.dcm.initial.info.impl.data.models.request.IboDetailsRequest
import inv.feature.dcm.initial.info.impl.data.models.response.IboDetailsResponse
import inv.feature.dcm.initial.info.impl.data.models.response.IboDetailsResponseBody
import java.lang.reflect.Proxy
import java.math.BigDecimal
import navstate.NavStateStore
import ru.melrano.investor.R

/**
 * The bond placement's HTTP api as the bond screen tests replace it: it answers only getBondDetails,
 * with bond B1 (Сбербанк 001Р, RU000A0JX0J2, offered from 2024-07-01; its coupon rate may be asked for from
 * [couponLowerBound] up to 15 %, or is 15 % without it), and puts each asked id in [asked].
 */
fun bondDetailsApi(asked: MutableList<String> = mutableListOf(), couponLowerBound: BigDecimal? = null): IboApi =
    Proxy.newProxyInstance(IboApi::class.java.classLoader, arrayOf(IboApi::class.java)) { _, method, args ->
        when (method.name) {
            "getBondDetails" -> {
                asked += (args[2] as IboDetailsRequest).id
                IboDetailsResponse(IboDetailsResponseBody(
                    id = "B1", issuerShortName = "Сбербанк", bondSeries = "001Р",
                    orderRegistrationEndDateTime = "2024-06-30T18:00:00+03:00", orderPlacementStartDate = "2024-07-01",
                    revenueUpperBound = BigDecimal("16.5"), offeringPriceCurrencyCode = "RUB",
                    offeringCouponLowerBound = couponLowerBound, offeringCouponUpperBound = BigDecimal("15"), offeringPriceInPercent = BigDecimal("100"),
                    offeringPriceInPercentMin = null, nominalValue = BigDecimal("1000"), nominalCurrencyCode = "RUB",
                    paymentValue = BigDecimal("1000"), paymentCurrencyCode = "RUB", circulationPeriodText = "3 года",
                    offeringCouponPeriod = "Ежемесячно", offeringCouponType = "Фиксированный",
                    commissionDefaultInPercent = null, issuerAbout = "Банк", analyticLink = "https://example.org/a.pdf",
                    limitationOfLiability = "", exchangeClassCode = "TQCB", classCode = "TQCB", isin = "RU000A0JX0J2",
                    isAvailableForUnqualifiedUser = true, minBondQty = 1, minPlacementAmount = BigDecimal("1000"),
                ))
            }
            else -> error("unexpected call ${method.name}")
        }
    } as IboApi

/** The router above the bond screens, keeping what it is asked to do; a test that reads its state gives it. */
class BondRouter(private val state: RootNavState? = null) : Fragment(), NavStateStore {
    val actions = mutableListOf<NavAction>()
    override fun getState() = state ?: error("not read here")
    override fun dispatch(navAction: NavAction) { actions += navAction }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.composite_recycler }
}
