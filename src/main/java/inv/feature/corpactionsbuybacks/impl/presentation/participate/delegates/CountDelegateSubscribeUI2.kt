/*
 * On each load result, shows the count block's root only on success. It also rewrites the count
 * field with formatCount() whatever the outcome, without first detaching textWatcher.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import kotlin.Unit
import app.result2.LoadResult

/**
 * @suppress
 */
class CountDelegateSubscribeUI2(
    private val delegate: CountDelegate
) : (LoadResult<*>) -> Unit
{
    override fun invoke(value: LoadResult<*>)
    {
        with(delegate)
        {
            binding.root.visibility = if (value.isSuccess) View.VISIBLE else View.GONE

            binding.countField.setValueText(formatCount())
        }
    }
}
