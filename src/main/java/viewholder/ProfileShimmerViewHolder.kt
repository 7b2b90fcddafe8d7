package viewholder

import android.view.View
import app.recycler.BaseViewHolder
import app.welsaria.viewstate.TestingViewState

/** The placeholder of a test row while the list of tests loads; it shows no data, so it binds nothing. */
class ProfileShimmerViewHolder(view: View) : BaseViewHolder<TestingViewState>(view)
