package inv.feature.tutorials.impl.presentation.fragment.test

import app.result.state.QuestionVo
import inv.feature.tutorials.impl.presentation.dialog.ZoomImageDialog

/** Opens the question's image full screen, in the variant for the current theme. */
internal fun TestFragment.showZoomDialog(question: QuestionVo) {
    ZoomImageDialog.newInstance(question.imageLinkDark, question.imageLinkLight)
        .show(childFragmentManager, ZoomImageDialog::class.java.name)
}
