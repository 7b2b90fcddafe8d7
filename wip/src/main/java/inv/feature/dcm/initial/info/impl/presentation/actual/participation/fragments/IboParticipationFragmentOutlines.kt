// Moved unchanged out of IboParticipationFragment.kt so that the participation screen could join
// the build. Not compiled. Goes back when what it calls compiles: InputSectionFragmentDelegate
// (the sum or quantity and coupon rate inputs; its cells SumOrQuantityCell, CouponRateCell and
// BannerCell and the rate state FlexibleCouponRateState do not compile yet) and
// ResultSectionFragmentDelegate (its ResultCollector's rows do not compile yet).
//
// The imports, from the top of the file:
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.InputSectionFragmentDelegate
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.fragments.delegates.ResultSectionFragmentDelegate

// Two of the delegates given to attachDelegates in init, in this order between
// HeaderFragmentDelegate(this) and OrderCreationFragmentDelegate(this):
    init {
        attachDelegates(
            InputSectionFragmentDelegate(this),
            ResultSectionFragmentDelegate(this),
        )
    }
