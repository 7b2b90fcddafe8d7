package screen

import inv.feature.corpactionsbuybacks.impl.databinding.FmtBuybackParticipateBinding

/**
 * The buyback participation form's binding as its delegates name it: the binding of
 * fmt_buyback_participate.
 */
typealias ParticipateBuybackScreenBinding = FmtBuybackParticipateBinding
