package inv.feature.infoservice.research.impl.view

import androidx.annotation.LayoutRes
import app.feature.FormatSettings
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R
import ui.common.ThemeAttrs

public abstract class BaseSirFragment(@LayoutRes layout: Int = 0) :
    BaseFragment(layout),
    FormatSettings {
    /**
     * Reads the researchBackground theme attribute. requireContext throws if the fragment is not
     * attached.
     */
    override val maxDigits: Int?
        get() = ThemeAttrs.resolveColor(R.attr.researchBackground, requireContext())

    override val toolbarEnabled: Boolean? = false

    override val overrideAppearance: Boolean
        get() = true

    override val lightStatusBar: Boolean?
        get() = null

    override val statusBarColor: Int?
        get() = null
}
