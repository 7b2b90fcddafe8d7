/*
 * Shows the account block's root layout only when the load result is a success, and otherwise
 * hides it with GONE so it takes no layout space.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import app.result2.LoadResult
import kotlin.Unit

class AccountsDelegateSubscribeUI2(private val delegate: AccountsDelegate) :
    (LoadResult<*>) -> Unit
{
    override fun invoke(value: LoadResult<*>)
    {
        delegate.binding.rootLayout.visibility = if (value.isSuccess) View.VISIBLE else View.GONE
    }
}
