/*
 * Lists survey attempts with a single delegate that inflates an attempt row for each Attempt item.
 */
package inv.feature.welsaria.impl.presentation.view.adapter

import app.recycler.FunctionalAdapterDelegate
import app.welsaria.attempt.AttemptViewHolder
import inv.coreui.adapter.BaseAdapter
import inv.feature.welsaria.impl.entity.Attempt
import ru.melrano.investor.R
import unnamed.FunctionLibrary.inflate

class WelsaRiaAttemptsAdapter : BaseAdapter<Attempt>() {

    init {
        // This is the only delegate registered, so only items that are Attempt instances have a
        // row type here.
        addDelegate(
            FunctionalAdapterDelegate(
                {
                    AttemptViewHolder(
                        inflate(it, R.layout.welsaria_attempt_item, it, false),
                        1
                    )
                },
                { it is Attempt }
            )
        )
    }
}
