package inv.feature.infoservice.investidea.impl.presentation.model

/** WelveLioNotFoundException under the name that the first commit's imports give it. */
internal typealias WelveLioNotFoundException = inv.feature.infoservice.welvelio.impl.presentation.model.WelveLioNotFoundException
