/*
 * Gives every subclass an empty Space as its view because onCreateView is final, so these
 * fragments show nothing of their own.
 */
package inv.coreui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space

abstract class BaseNavProxyFragment : BaseFragment() {
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return Space(context)
    }
}
