package unnamed

import androidx.fragment.app.Fragment
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.extensions.ParamsScreenData
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams

/**
 * The buyback and instrument a participation screen was opened for: the params of the
 * BuybackParticipateScreen in the fragment's arguments. Throws when the arguments hold none.
 */
fun Fragment.getParticipateParams(): ParticipateParams =
    (ParamsScreenData(this).invoke() as BuybackParticipateScreen).participateParams
