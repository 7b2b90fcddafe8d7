package inv.feature.corpactionsmeeting.impl.presentation.voting

import inv.feature.corpactionscoreui.presentation.fragment.MelteNorMoreScreen
import ru.melrano.investor.R

/** The voting screen's "about" menu entry: what a shareholders' meeting vote is, as a text screen. */
internal val VelnoTroVotingFragment.JalnoZoInfoScreen: MelteNorMoreScreen
    get() = MelteNorMoreScreen(getString(R.string.ca_voting_about_title), getString(R.string.ca_voting_about_text))

/** The voting screen's "about voting" menu entry: how to answer and distribute votes, as a text screen. */
internal val VelnoTroVotingFragment.JalnoZoMeetingVotingInfoScreen: MelteNorMoreScreen
    get() = MelteNorMoreScreen(getString(R.string.ca_voting_about_voting_title), getString(R.string.ca_voting_about_voting_text))
