/*
 * Bottom sheet that shows one lesson term. On view creation it reads LessonTermDialogScreen from
 * the arguments under "convey_dialog", logs the shown event with the term's title, fills the title
 * and description views and sets the button to dismiss the sheet. The presenter is resolved from
 * the scope built on TutorialsFeatureImpl.
 */
package inv.feature.tutorials.impl.presentation.dialog

import app.education.analytics.EducationEvents
import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.coreui.fragment.close
import inv.feature.tutorials.api.presentation.navigation.dialog.LessonTermDialogScreen
import inv.feature.tutorials.impl.databinding.DialogLessonTermBinding
import inv.feature.tutorials.impl.di.TutorialsFeatureImpl
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class LessonTermDialog : BaseBottomSheetDialogScopeFragment(R.layout.dialog_lesson_term) {

    // Binds against the bottom sheet's content view rather than the view passed in
    private val binding by ViewBindingDelegate { DialogLessonTermBinding.bind(contentView!!) }

    override val dependencies: List<TutorialsFeatureImpl> = listOf(TutorialsFeatureImpl.instance)

    private val presenter: EducationEvents by lazy(LazyThreadSafetyMode.NONE) {
        scope.get(EducationEvents::class, null, null)
    }
    /**
     * requireNotNull throws if the arguments lack this screen, and the first access is in
     * onViewCreated, so a missing argument fails when the view is created.
     */
    private val dialogData: LessonTermDialogScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(
            requireArguments(),
            "convey_dialog",
            LessonTermDialogScreen::class.java
        ))
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// This runs on every onViewCreated, so a recreated view logs the shown event again.
		presenter.logLessonTermBottomsheetShown(dialogData.dialogTitle)

		binding.dialogDictionaryTitle.text = dialogData.dialogTitle
		binding.dialogDictionaryDescription.text = dialogData.dialogDescription
		// A plain listener is used here, so repeated taps each call close().
		binding.dialogDictionaryButton.setOnClickListener { close() }
	}
}
