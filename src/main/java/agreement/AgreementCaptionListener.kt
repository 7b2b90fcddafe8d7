package agreement

import android.content.Intent
import android.net.Uri
import android.view.View
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel

/**
 * The link in a bond's participation caption: opens the bond's limitation of liability document
 * from the caption's view.
 */
class AgreementCaptionListener(
    private val view: View,
    private val model: IboDetailsModel,
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.limitationOfLiability)))
    }
}
