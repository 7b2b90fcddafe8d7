/*
 * Shows a custom-layout rich alert described by a DesignOldRichAlertData. init stores that data in
 * the arguments, and onAttach reads it back, keeping the default instance when none is found.
 * onCreateDialog supplies a themed Dialog with a transparent window background. onCreateView
 * inflates the layout and then fills the illustration, title, message and buttons in that order.
 * Buttons are added in list order, and each click runs that button's action with this fragment.
 * Any dismissal outside a configuration change runs the dismiss action.
 */
package inv.coreui.alert

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import designsystem.ButtonView
import ru.melrano.investor.R
import ui.common.ThemeAttrs

open class DesignOldRichAlertDialogFragment : DialogFragment() {

    /**
     * onAttach replaces this with the data found in the arguments, so a value assigned before
     * attaching is overwritten when the arguments hold data.
     */
    var mData: DesignOldRichAlertData = DesignOldRichAlertData()

    /**
     * Both fields are set in onCreateView before setOrderedButtons runs; createButton dereferences
     * them with !! and would throw if called earlier.
     */
    private var mButtonContainer: LinearLayout? = null
    private var mButtonLayoutParams: LinearLayout.LayoutParams? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.getParcelable<DesignOldRichAlertData>(DS_KEY_ALERT_DESCRIPTION)?.let {
            mData = it
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            requireContext(),
            ThemeAttrs.resolveThemeResId(R.attr.ds_richDialogAlertTheme, requireContext())
        )
            .apply {
                setCanceledOnTouchOutside(mData.cancelOnTouchOutside)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    // The dismiss action runs on every dismissal, whatever caused it. A dialog taken down for a
    // configuration change is shown again, so that is no dismissal.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (activity?.isChangingConfigurations != true) {
            mData.dismissAction?.perform(this@DesignOldRichAlertDialogFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val mDialogView = getInflateViewForDialog(container)

        mButtonContainer = getButtonContainer(mDialogView)

        // One LayoutParams instance is the template copied for every button added to the container.
        mButtonLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        setIllustration(mDialogView, mData)
        setTitle(mDialogView, mData)
        setMessage(mDialogView, mData)
        setOrderedButtons(mData)

        return mDialogView

    }

    fun getInflateViewForDialog(container: ViewGroup?): View {
        return LayoutInflater.from(context)
            .run {
                inflate(R.layout.ds_popup_rich_layout, container)
            }
    }

    private fun setIllustration(dialogView: View, alertData: DesignOldRichAlertData) {
        // A null illustrationRes leaves the image view as the layout defines it.
        alertData.illustrationRes?.let {
            getIllImageView(dialogView).setImageResource(it)
        }
    }

    private fun setTitle(dialogView: View, data: DesignOldRichAlertData) {
        val mTitleView = getTitleView(dialogView)
        val maxLines = data.maxTitleLines
        val context = requireContext()

        // A null titleRes clears the title text; maxTitleLines is applied either way.
        mTitleView.text = data.titleRes?.let { context.resources.getString(it) }
        mTitleView.maxLines = maxLines
    }

    private fun setMessage(dialogView: View, data: DesignOldRichAlertData) {
        val mMessageView = getMessageView(dialogView)
        val context = requireContext()
        mMessageView.text = data.messageRes?.let { context.resources.getString(it) }
        // messageStyle is a typeface style applied on top of the view's current typeface.
        data.messageStyle?.let { mMessageView.setTypeface(mMessageView.typeface, it) }
    }

    private fun setOrderedButtons(data: DesignOldRichAlertData) {
        data.buttons.forEach { createButton(it) }
    }

    fun getIllImageView(dialogView: View): ImageView =
        dialogView.findViewById<ImageView>(R.id.rich_alert_ill_image_view)!!

    fun getTitleView(dialogView: View): TextView =
        dialogView.findViewById<TextView>(R.id.rich_alert_title)!!

    fun getMessageView(dialogView: View): TextView =
        dialogView.findViewById<TextView>(R.id.rich_alert_message)!!

    fun getButtonContainer(dialogView: View): LinearLayout =
        dialogView.findViewById<LinearLayout>(R.id.rich_alert_buttons_bar)!!

    private fun createButton(data: DesignOldRichAlertData.Buttons) {
        // data.style serves both as the theme of the wrapping context and as the style argument
        // passed to ButtonView; inside run, context resolves to the button's own themed context.
        ButtonView(ContextThemeWrapper(context, data.style), data.style).run {
            id = data.id
            text = context.getString(data.textRes)
            setOnClickListener { onButtonClicked(data, this@DesignOldRichAlertDialogFragment, it) }
            // Each button copies the shared template, so setting topMargin below affects only this
            // button.
            val params = LinearLayout.LayoutParams(mButtonLayoutParams!!)
            with(mButtonContainer!!) {
                // Only a button added after the container already has a child gets the small top
                // margin. For example, three buttons added to an empty container get margins 0, m
                // and m.
                if (childCount >= 1) {
                    params.topMargin =
                        context.resources.getDimensionPixelOffset(R.dimen.ds_margin_xxxsmall)
                }
            }
            layoutParams = params
            mButtonContainer!!.addView(this)
        }
    }

    companion object {
        const val TAG = "DesignRichAlertDialog"
        private const val DS_KEY_ALERT_DESCRIPTION = "ds_alert_description"

        @JvmStatic
        fun onButtonClicked(
            buttons: DesignOldRichAlertData.Buttons,
            alert: DesignOldRichAlertDialogFragment,
            view: View
        ) {
            // A button with no action does nothing on click; this code does not dismiss the dialog
            // itself.
            buttons.action?.perform(alert)
        }


        @JvmStatic
        fun init(data: DesignOldRichAlertData) = DesignOldRichAlertDialogFragment().apply {
            arguments = Bundle().also {
                it.putParcelable(DS_KEY_ALERT_DESCRIPTION, data)
            }
        }
    }
}
