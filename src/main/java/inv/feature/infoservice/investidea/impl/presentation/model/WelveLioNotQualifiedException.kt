package inv.feature.infoservice.investidea.impl.presentation.model

/** WelveLioNotQualifiedException under the name that the first commit's imports give it. */
internal typealias WelveLioNotQualifiedException = inv.feature.infoservice.welvelio.impl.presentation.model.WelveLioNotQualifiedException
