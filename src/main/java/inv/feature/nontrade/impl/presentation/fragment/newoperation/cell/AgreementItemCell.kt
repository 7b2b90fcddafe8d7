/*
 * Renders one agreement as an account card showing its name, an optional number, its sum with
 * currency symbol, and an action text. The action text is built from the agreement's action type,
 * and part of it is made clickable. That clickable part calls onItemClick with the agreement, so
 * the enclosing screen decides what happens when the agreement's action is tapped.
 */
package inv.feature.nontrade.impl.presentation.fragment.newoperation.cell

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.bindings.AccountCardBinding
import inv.design.components.card.DesignAccountCardView
import inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import inv.briritia.vo.AgreementVO

internal class AgreementItemCell(
    val item: AgreementVO,
    val onItemClick: (item: AgreementVO) -> Unit
) : BindableItem<AccountCardBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_operation_agreement

    override fun createBinding(view: View): AccountCardBinding {
        return AccountCardBinding(view as DesignAccountCardView)
    }

    /**
     * Equality and hashCode depend only on item, so two cells with different click lambdas still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AgreementItemCell
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int = item.hashCode()

    override fun bind2(binding: AccountCardBinding, position: Int) {
        val root = binding.rootView
        item.run {
            root.setLeftTitle(name)
            root.setLeftTitleContentDescription(name)
            // если нет данного поля, то не показываем его
            number.takeIf { it.isNotEmpty() }?.let { n -> " $n" }.orEmpty().let {
                root.binding.rightTitle.apply {
                    visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    text = it
                    setTextAppearance(R.style.TextAppearance_DS_Footnote1)
                    setTextColor(ThemeAttrs.resolveColor(R.attr.ds_textColorSecondary, context))
                }
                root.setRightTitleContentDescription(it)
            }
            root.setSubtitle("$sum $currencySymbol")

            root.setPlusButtonIsVisible(false)

            // если нет данных, то не покаызваем данное поле
            val type = action
            // The description row stays visible for any action other than NONE_ACTION. The
            // resource lookups below may still yield empty strings.
            root.setDescriptionIsVisible(type != AgreementActionType.NONE_ACTION)
            root.findViewById<TextView>(R.id.description)?.let {
                val title: String = type.titleRes?.let { title -> it.context.getString(title) }.orEmpty()
                val description: String = type.descriptionRes?.let { text -> it.context.getString(text) }.orEmpty()

                // If the action has no title resource, the description TextView's text and
                // movement method are left as they were.
                if (title.isNotEmpty()) {
                    val sb = SpannableString(title)
                    if (description.isNotEmpty()) {
                        // The clickable span covers the first place the description text appears
                        // inside the title. For example, with a title of "Sign the agreement" and
                        // a description of "agreement", the span covers characters 9 to 18.
                        val begin = title.indexOf(description)
                        val end = begin + description.length
                        sb.setSpan(linkSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                    with(it) {
                        text = sb
                        // LinkMovementMethod is what lets the TextView pass taps to the
                        // ClickableSpan. Without it, onItemClick would never fire.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }

    /**
     * A single span instance is created per cell and reused on every bind. It colors the link with
     * the brand color and draws no underline.
     */
    private val linkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onItemClick(item)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ThemeAttrs.resolveColor(R.attr.ds_colorBrand, getContext2())
            ds.isUnderlineText = false
        }
    }
}
