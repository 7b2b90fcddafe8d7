/*
 * Builds the buy screen's view binding from an already inflated root view. It casts the root to
 * ConstraintLayout, looks up each required child by id, and passes the results in order to the
 * FmtTradeBuyBinding constructor. The included layouts are wrapped in their own bindings. progress
 * becomes a FrameBinding2. v_instrument and v_trade_info become SwitchableRootBinding and
 * TradeInfoBinding, and their children are searched inside the included root rather than in
 * source. Some views are looked up only inside also blocks to prove they exist and are not passed
 * on. Any absent view stops the whole binding through missing.
 */
package ru.melrano.sberinvestor.market.view.trade

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import inv.design.components.editable.AmountTextInputField
import inv.design.components.readonly.DesignLeftAndRightTextWithHintAndIcon
import inv.design.view.errors.ErrorWithRefreshView
import app.ui.binding2.SwitchableRootBinding
import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator
import ru.melrano.investor.R
import ru.melrano.sberinvestor.market.databinding.FmtTradeBuyBinding
import ru.melrano.sberinvestor.market.databinding.TradeInfoBinding
import app.binding.views.FrameBinding2
import androidx.viewbinding.ViewBindings
import views.ViewFinder

// @formatter:off
internal object BuyFragmentBinding : (View)->FmtTradeBuyBinding {
	/**
	 * The constructor arguments are positional, so inserting or dropping a lookup shifts every
	 * later parameter. The cast to a nullable type gives null only when the id is absent, and then
	 * missing throws. A view that exists with another class throws ClassCastException instead, as
	 * does a root that is not a ConstraintLayout. Each also block runs after the main lookup and
	 * returns the main view unchanged. For example, a missing atPercentContainer throws, but when
	 * it is present, atPercent is what gets passed. ctl_view is taken as a plain View with no
	 * cast.
	 */
	override fun invoke(source: View):FmtTradeBuyBinding = FmtTradeBuyBinding(
		source as ConstraintLayout,
		ViewBindings.findChildViewById(source, R.id.account_shimmer)as FrameLayout? ?: missing(source, R.id.account_shimmer),
		ViewBindings.findChildViewById(source, R.id.accounts_block)as LinearLayout? ?: missing(source, R.id.accounts_block),
		ViewBindings.findChildViewById(source, R.id.app_bar_layout)as AppBarLayout? ?: missing(source, R.id.app_bar_layout),
		ViewBindings.findChildViewById(source, R.id.atLot)as AmountTextInputField? ?: missing(source, R.id.atLot),
		ViewBindings.findChildViewById(source, R.id.atMoney)as AmountTextInputField? ?: missing(source, R.id.atMoney),
		ViewBindings.findChildViewById(source, R.id.atOrder)as AmountTextInputField? ?: missing(source, R.id.atOrder),
		(ViewBindings.findChildViewById(source, R.id.atPercent)as AmountTextInputField? ?: missing(source, R.id.atPercent))
			// required views that are checked but not kept in the binding
			.also { ViewBindings.findChildViewById(source, R.id.atPercentContainer)as LinearLayout? ?: missing(source, R.id.atPercentContainer) },
		(ViewBindings.findChildViewById(source, R.id.bContinue)as Button? ?: missing(source, R.id.bContinue))
			.also { ViewBindings.findChildViewById(source, R.id.buyConstraintLayout)as ConstraintLayout? ?: missing(source, R.id.buyConstraintLayout) },
		ViewBindings.findChildViewById(source, R.id.collapsingToolbarLayout)as CollapsingToolbarLayout? ?: missing(source, R.id.collapsingToolbarLayout),
		ViewBindings.findChildViewById(source, R.id.ctl_fl)as FrameLayout? ?: missing(source, R.id.ctl_fl),
		ViewBindings.findChildViewById<View>(source, R.id.ctl_view) ?: missing(source, R.id.ctl_view),
		ViewBindings.findChildViewById(source, R.id.empty_data)as ErrorWithRefreshView? ?: missing(source, R.id.empty_data),
		ViewBindings.findChildViewById(source, R.id.empty_detail)as LinearLayout? ?: missing(source, R.id.empty_detail),
		ViewBindings.findChildViewById(source, R.id.empty_detail_button)as Button? ?: missing(source, R.id.empty_detail_button),
		ViewBindings.findChildViewById(source, R.id.empty_detail_subtitle)as TextView? ?: missing(source, R.id.empty_detail_subtitle),
		(ViewBindings.findChildViewById(source, R.id.empty_detail_title)as TextView? ?: missing(source, R.id.empty_detail_title))
			.also { ViewBindings.findChildViewById(source, R.id.imvDepth)as ImageView? ?: missing(source, R.id.imvDepth) },
		(ViewBindings.findChildViewById(source, R.id.indicator)as StretchPageIndicator? ?: missing(source, R.id.indicator))
			.also { ViewBindings.findChildViewById(source, R.id.nestedScroll)as NestedScrollView? ?: missing(source, R.id.nestedScroll) },
		ViewBindings.findChildViewById(source, R.id.no_markets)as LinearLayout? ?: missing(source, R.id.no_markets),
		ViewBindings.findChildViewById(source, R.id.no_markets_button)as Button? ?: missing(source, R.id.no_markets_button),
		ViewBindings.findChildViewById(source, R.id.no_markets_subtitle)as TextView? ?: missing(source, R.id.no_markets_subtitle),
		ViewBindings.findChildViewById(source, R.id.no_markets_title)as TextView? ?: missing(source, R.id.no_markets_title),
		ViewBindings.findChildViewById(source, R.id.order_block)as RelativeLayout? ?: missing(source, R.id.order_block),
		/* included layout */
		FrameBinding2((ViewBindings.findChildViewById<View>(source, R.id.progress) ?: missing(source, R.id.progress))as FrameLayout, 0),
		ViewBindings.findChildViewById(source, R.id.toolbar)as MaterialToolbar? ?: missing(source, R.id.toolbar),
		ViewBindings.findChildViewById(source, R.id.tvNotice)as TextView? ?: missing(source, R.id.tvNotice),
		ViewBindings.findChildViewById(source, R.id.tvNoticeNegative)as TextView? ?: missing(source, R.id.tvNoticeNegative),
		ViewBindings.findChildViewById(source, R.id.tvOtcNotice)as TextView? ?: missing(source, R.id.tvOtcNotice),
		ViewBindings.findChildViewById(source, R.id.tvTitleAccount)as TextView? ?: missing(source, R.id.tvTitleAccount),
		(ViewBindings.findChildViewById(source, R.id.tvTotal)as TextView? ?: missing(source, R.id.tvTotal))
			.also { ViewBindings.findChildViewById(source, R.id.tvTotalLabel)as TextView? ?: missing(source, R.id.tvTotalLabel) },
		ViewBindings.findChildViewById(source, R.id.v_depth_of_market)as ConstraintLayout? ?: missing(source, R.id.v_depth_of_market),
		/* included layout, its children are looked up inside it */
		(ViewBindings.findChildViewById<View>(source, R.id.v_instrument) ?: missing(source, R.id.v_instrument)).let { instrument -> SwitchableRootBinding(
			instrument as FrameLayout,
			ViewBindings.findChildViewById(instrument, R.id.amount)as TextView? ?: missing(instrument, R.id.amount),
			(ViewBindings.findChildViewById(instrument, R.id.desc)as TextView? ?: missing(instrument, R.id.desc))
				.also { ViewBindings.findChildViewById(instrument, R.id.guideline)as Guideline? ?: missing(instrument, R.id.guideline) },
			ViewBindings.findChildViewById(instrument, R.id.imv_logo)as ImageView? ?: missing(instrument, R.id.imv_logo),
			ViewBindings.findChildViewById(instrument, R.id.title)as TextView? ?: missing(instrument, R.id.title),
			1,
			) },
		ViewBindings.findChildViewById(source, R.id.v_total_container)as ConstraintLayout? ?: missing(source, R.id.v_total_container),
		/* included layout, its children are looked up inside it */
		(ViewBindings.findChildViewById<View>(source, R.id.v_trade_info) ?: missing(source, R.id.v_trade_info)).let { tradeInfo -> TradeInfoBinding(
			tradeInfo as LinearLayout,
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtAmount)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtAmount),
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtCommission)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtCommission),
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtNkd)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtNkd),
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtOtcClient)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtOtcClient),
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtPrice)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtPrice),
			ViewBindings.findChildViewById(tradeInfo, R.id.lrtSettlementDate)as DesignLeftAndRightTextWithHintAndIcon? ?: missing(tradeInfo, R.id.lrtSettlementDate),
			) },
		ViewBindings.findChildViewById(source, R.id.viewPager2)as ViewPager2? ?: missing(source, R.id.viewPager2),
		)
}
/**
 * Returns Nothing, so it can stand on the right of the elvis operator and satisfy the non-null
 * parameter type. v is the view the search ran in, either source or an included root, and here it
 * is only used to reach resources. getResourceName turns the id into its package:type/entry name
 * for the message. It throws Resources.NotFoundException itself if the id is not a known resource.
 */
private fun missing(v: View, @IdRes id: Int): Nothing = throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
// @formatter:on
