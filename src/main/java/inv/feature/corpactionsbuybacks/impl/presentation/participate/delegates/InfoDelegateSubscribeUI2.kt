package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import app.result2.LoadResult
import kotlin.Unit

class InfoDelegateSubscribeUI2(private val delegate: InfoDelegate) : (LoadResult<*>) -> Unit
{
    override fun invoke(result: LoadResult<*>)
    {
        // Shown only after a successful load; loading and failure hide it.
        delegate.binding.leadingView.visibility = if (result.isSuccess) View.VISIBLE else View.GONE
    }
}
