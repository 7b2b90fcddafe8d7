/*
 * Shows TariffInfo entries as rows inflated from tariff_item_view. Each row's TariffInfoViewHolder
 * gets onTariffClick to report taps.
 */
package inv.feature.profile.impl.presentation.adapter

import inv.coreui.adapter.BaseAdapter
import inv.feature.profile.impl.presentation.model.TariffInfo
import app.recycler.FunctionalAdapterDelegate
import ru.melrano.investor.R
import profile.accounts.TariffInfoViewHolder
import unnamed.FunctionLibrary

/**
 * The one delegate accepts only TariffInfo items and inflates the row without attaching it to the
 * parent.
 */
internal class ProfileTariffItemsAdapter(
    private val onTariffClick: (TariffInfo) -> Unit,
) : BaseAdapter<TariffInfo>() {

    init {
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    TariffInfoViewHolder(
                        FunctionLibrary.inflate(
                            it,
                            R.layout.tariff_item_view,
                            it,
                            false
                        ), onTariffClick
                    )
                },
                { it is TariffInfo },
            )
        )
    }
}
