package inv.feature.infoservice.welvelio.impl.presentation.viewmodel

/** WelveLioVoteDetailViewModel under the name that the first commit's imports give it. */
internal typealias WelveLioVoteDetailViewModel = inv.feature.infoservice.investidea.impl.presentation.viewmodel.WelveLioVoteDetailViewModel
