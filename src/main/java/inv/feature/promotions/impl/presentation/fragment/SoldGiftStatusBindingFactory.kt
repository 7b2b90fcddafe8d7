/*
 * Turns an inflated sold gift status root view into a FragmentSoldGiftStatusBinding by looking up
 * each expected child by id, one after another. Each lookup is checked at once, and the first
 * absent id stops the bind with a NullPointerException that names that id's resource entry. A
 * layout that lacks a view therefore fails when the binding is created, not later when a field is
 * used. The account, count and totalPrice children are included row layouts, and each is wrapped
 * with SoldGiftStatusRowBinding.bind before it is passed on. The root itself must be a
 * ConstraintLayout, because the final constructor call casts it.
 */
package inv.feature.promotions.impl.presentation.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.ui.binding2.FragmentSoldGiftStatusBinding
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import app.ui.binding2.SoldGiftStatusRowBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

// Binds the sold gift status layout; every view is required
internal object SoldGiftStatusBindingFactory : (View) -> FragmentSoldGiftStatusBinding {
  /**
   * Given a layout that lacks R.id.bottom, the lookups for account, action and backgroundHeader
   * succeed and the call throws at the bottom check, with a message built from that id's resource
   * name. No binding is returned in any failure case.
   */
  override fun invoke(rootView: View): FragmentSoldGiftStatusBinding {
    // Holds the id of the current lookup. It is set again before each search, so the error path
    // reports the id that just failed rather than an earlier one.
    var __ViewId: Int
    __ViewId = R.id.account
    val account: View? = ViewBindings.findChildViewById(rootView, __ViewId)
    if (account == null) {
      // getResourceName turns the numeric id into its package:type/entry name for the message.
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The account child is a row layout, so its own children are bound here through
    // SoldGiftStatusRowBinding; if that row lacks its views, bind fails in turn.
    val __account: SoldGiftStatusRowBinding = SoldGiftStatusRowBinding.bind(account)
    __ViewId = R.id.action
    // The as Button? cast lets a missing view through as null so the check below can report it,
    // but a view of another type with this id throws ClassCastException instead.
    val action = ViewBindings.findChildViewById(rootView, __ViewId) as Button?
    if (action == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.backgroundHeader
    val backgroundHeader = ViewBindings.findChildViewById(rootView, __ViewId) as ImageView?
    if (backgroundHeader == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.bottom
    val bottom = ViewBindings.findChildViewById(rootView, __ViewId) as Guideline?
    if (bottom == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.count
    val count: View? = ViewBindings.findChildViewById(rootView, __ViewId)
    if (count == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The same row binding as account, applied to the count row.
    val __count: SoldGiftStatusRowBinding = SoldGiftStatusRowBinding.bind(count)
    __ViewId = R.id.countHeader
    val countHeader = ViewBindings.findChildViewById(rootView, __ViewId) as TextView?
    if (countHeader == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.descriptionHeader
    val descriptionHeader = ViewBindings.findChildViewById(rootView, __ViewId) as TextView?
    if (descriptionHeader == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.divider
    val divider: View? = ViewBindings.findChildViewById(rootView, __ViewId)
    if (divider == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.goToPortfolio
    val goToPortfolio = ViewBindings.findChildViewById(rootView, __ViewId) as Button?
    if (goToPortfolio == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.logoView
    val logoView = ViewBindings.findChildViewById(rootView, __ViewId) as DesignInstrumentLogoWithBadgeView?
    if (logoView == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.titleContent
    val titleContent = ViewBindings.findChildViewById(rootView, __ViewId) as TextView?
    if (titleContent == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.titleHeader
    val titleHeader = ViewBindings.findChildViewById(rootView, __ViewId) as TextView?
    if (titleHeader == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.top
    val top = ViewBindings.findChildViewById(rootView, __ViewId) as Guideline?
    if (top == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    __ViewId = R.id.totalPrice
    val totalPrice: View? = ViewBindings.findChildViewById(rootView, __ViewId)
    if (totalPrice == null) {
      val missingId: String = rootView.getResources().getResourceName(__ViewId)
      throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
    // The last of the three row bindings, for the total price row.
    val __totalPrice: SoldGiftStatusRowBinding = SoldGiftStatusRowBinding.bind(totalPrice)
    // The cast throws ClassCastException if the root is not a ConstraintLayout. The arguments
    // follow the binding constructor's positional order, so reordering them would swap fields of
    // the same type, such as the TextViews.
    return FragmentSoldGiftStatusBinding(rootView as ConstraintLayout, __account, action,
        bottom, __count, countHeader, descriptionHeader, goToPortfolio,
        logoView, titleContent, titleHeader, top, __totalPrice)
  }
}
