/*
 * Each invocation reads the view model's pagingSource property at call time and returns it,
 * possibly null.
 */
package inv.feature.velnotro.impl.presentation.list

import app.toolbar.MelteNorListViewModel

class PagingSourceFactory(private val state: MelteNorListViewModel) : () -> Any? {
    override fun invoke(): Any? = with(state) {
        pagingSource
    }
}
