package inv.feature.infoservice.investidea.impl.presentation.model

/** WelveLioAction under the name that the first commit's imports give it. */
typealias WelveLioAction = inv.feature.infoservice.welvelio.impl.presentation.model.WelveLioAction
