/*
 * Lists the user's agreements as radio-button rows for picking an account under a tariff. The
 * adapter's one delegate builds inner view holders from account_item_view. Each holder reads the
 * adapter's selectedPosition while binding to decide whether its radio is checked. A tap on a row
 * or its radio passes the bound AgreementWithPosition to onAccountClick. Nothing here changes
 * selectedPosition, so the caller must set it and rebind rows for the check marks to move.
 */
package inv.feature.profile.impl.presentation.adapter

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.views.ListItemBinding
import inv.coreui.adapter.BaseAdapter
import inv.feature.profile.impl.presentation.model.AgreementWithPosition
import inv.network.entity.agreement.Agreement
import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import unnamed.FunctionLibrary
import androidx.viewbinding.ViewBindings

internal class ProfileTariffAccountsAdapter(
    private val onAccountClick: (AgreementWithPosition) -> Unit,
) : BaseAdapter<AgreementWithPosition>() {

    /**
     * The holder compares this with bindingAdapterPosition. The default NO_POSITION never equals
     * the position of a bound row, so no radio is checked until the caller sets it.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    init {
        // The delegate inflates the row into the parent without attaching it and accepts only
        // AgreementWithPosition items.
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    ProfileTariffAccountViewHolder(
                        FunctionLibrary.inflate(it, R.layout.account_item_view, it, false),
                        onAccountClick,
                    )
                },
                { it is AgreementWithPosition },
            ),
        )
    }

    /**
     * The class is inner so that bindItem can read the adapter's selectedPosition.
     */
    inner class ProfileTariffAccountViewHolder(
        itemView: View,
        private val clickListener: (AgreementWithPosition) -> Unit,
    ) : BaseViewHolder<AgreementWithPosition>(itemView) {

        private val binding: ListItemBinding

        init {
            // A missing view ID fails fast with an NPE that names the missing resource, not a
            // later cast failure.
            val checkboxView = ViewBindings.findChildViewById(itemView, R.id.checkbox_view) as RadioButton?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.checkbox_view)
                )
            val desc = ViewBindings.findChildViewById(itemView, R.id.desc) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.desc)
                )
            val title = ViewBindings.findChildViewById(itemView, R.id.title) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.title)
                )
            binding = ListItemBinding(itemView as ConstraintLayout, checkboxView, title, desc, 4)
            // The listener reads item when the tap happens, not at construction, so a reused
            // holder reports the agreement it is bound to now.
            val onClick = View.OnClickListener {
                clickListener(item as AgreementWithPosition)
            }
            itemView.setOnClickListener(onClick)
            // The radio gets the same listener, so a tap on the radio itself also reaches
            // onAccountClick and does not just toggle its own state.
            checkboxView.setOnClickListener(onClick)
        }

        override fun bindItem(item: AgreementWithPosition) {
            val accountWithPosition = item as AgreementWithPosition
            val agreement = accountWithPosition.agreement
            // IIS agreements use the profile_iis title and all other types use profile_account.
            // Both are formatted with agreementNumber.
            val isIis = agreement.agreementType == Agreement.AgreementType.IIS
            (binding.titleView as TextView).text = if (isIis) {
                context.getString(R.string.profile_iis, agreement.agreementNumber)
            } else {
                context.getString(R.string.profile_account, agreement.agreementNumber)
            }
            val desc = binding.valueView as TextView
            // The description is hidden when balances is null and shows the formatted balances
            // otherwise.
            desc.isVisible = accountWithPosition.balances != null
            accountWithPosition.balances?.let {
                desc.text = it.format()
            }
            (binding.iconView as RadioButton).isChecked = selectedPosition == bindingAdapterPosition
        }
    }
}
