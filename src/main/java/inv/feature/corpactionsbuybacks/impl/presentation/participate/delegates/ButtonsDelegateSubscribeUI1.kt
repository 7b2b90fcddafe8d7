/*
 * Keeps the info container visible for every result whose wrapped value is not LoadResult.Loading,
 * including failures, and removes it only while loading.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import app.result2.LoadResult

class ButtonsDelegateSubscribeUI1(private val delegate: ButtonsDelegate) :
    (LoadResult<*>) -> Unit
{
    override fun invoke(value: LoadResult<*>)
    {
        delegate.binding.infoContainer.visibility =
            if (value.value !is LoadResult.Loading) View.VISIBLE else View.GONE
    }
}
