/*
 * Supplies the app-info screen with a fixed list of six documents, each pairing a localized title
 * read from resources with a web address.
 */
package inv.feature.profile.impl.presentation.viewmodel

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import account.model.DocInfo
import ru.melrano.investor.R

class ProfileAppInfoViewModel(
    resources: Resources,
) : ViewModel() {

    /**
     * Built on first access without synchronization, so two threads reading it at once for the
     * first time could each build the list. The titles are read once, so a later configuration
     * change does not refresh the titles this instance holds.
     */
    val docs by lazy(LazyThreadSafetyMode.NONE) {
        // Consumers receive the entries in exactly this order.
        listOf(
            DocInfo(
                resources.getString(R.string.profile_app_privacy_policy),
                "https://www.bank.example/common/img/uploaded/redirected/person/investments/docs/mobileapp/pol_conf_mobileapp.pdf"
            ),
            DocInfo(
                resources.getString(R.string.profile_app_agreement),
                "https://www.bank.example/common/img/uploaded/redirected/person/investments/docs/mobileapp/polz_sogl_mobileapp.pdf"
            ),
            DocInfo(
                resources.getString(R.string.profile_app_manual),
                "https://www.bank.example/ru/person/investments/mobileappruk"
            ),
            DocInfo(
                resources.getString(R.string.profile_app_docs),
                "https://www.bank.example/ru/person/investments/doc"
            ),
            DocInfo(
                resources.getString(R.string.profile_app_disclosure_information),
                "https://www.bank.example/common/img/uploaded/broker/раскрытие%20информации.pdf"
            ),
            DocInfo(
                resources.getString(R.string.profile_app_about_app),
                "https://www.bank.example/ru/person/investments/mobileapp"
            )
        )
    }
}
