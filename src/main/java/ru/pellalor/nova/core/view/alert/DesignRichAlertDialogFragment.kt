/*
 * Shows an alert dialog as a DialogFragment and reports the user's choice as a fragment result.
 * show and newInstance copy a public DesignRichAlertData into the parcelable AlertDataInternal and
 * store it in the fragment arguments, and onAttach reads it back before the dialog and view are
 * built. onCreateDialog applies the cancel rules, and onCreateView inflates either the short or
 * the rich layout, then fills the title, image, message and one ButtonView per requested button.
 * Button clicks and dismissals post an int code under a single request key to the fragment manager
 * the dialog was shown in. show registers the listener for those codes in that same manager.
 */
package ru.pellalor.nova.core.view.alert

import androidx.appcompat.view.ContextThemeWrapper
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import ru.melrano.investor.R
import ui.button.ButtonView
import ui.common.ThemeAttrs
import alert.DesignRichAlertResultListener

class DesignRichAlertDialogFragment : DialogFragment() {
    /**
     * Starts with all defaults, so a view can still be built when the arguments hold no data;
     * onAttach replaces it with the copy from the arguments.
     */
    private var alertData = AlertDataInternal()
    /**
     * Assigned in onCreateView before the button loop; being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var buttonsBar: LinearLayout
    /**
     * Reassigned once per button, so between loop passes it holds the params of the button added
     * most recently.
     */
    private lateinit var buttonsLayoutParams: LinearLayout.LayoutParams

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateDialog and onCreateView, so both of them read the data
        // restored here, including after the fragment is recreated from its saved arguments.
        arguments?.getParcelable<AlertDataInternal>(ARG_DATA)?.let {
            alertData = it
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Resolves the theme attribute against the current context to a style id, then builds a
        // plain Dialog with it.
        val theme = ThemeAttrs.resolveThemeResId(R.attr.ds_richDialogAlertTheme, requireContext())
        val dialog = Dialog(requireContext(), theme)

        // The fragment flag controls cancelling by back press, and onCreateView also uses it for
        // the cross button; cancelling by an outside touch is set separately on the dialog.
        isCancelable = alertData.isCancelable
        dialog.setCanceledOnTouchOutside(alertData.isCancelableOnTouchOutside)

        // Passing FLAG_ALT_FOCUSABLE_IM as both the value and the mask turns on just that bit and
        // leaves the other window flags as they were.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )

        return dialog
    }

    @CallSuper
    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Only the rich branch below touches the image and message views; the short type fills
        // only the title, the cross and the buttons.
        val popUpAlert = if (alertData.isShortType) {
            LayoutInflater.from(context).inflate(R.layout.ds_popup_short_layout, container)
        } else {
            LayoutInflater.from(context).inflate(R.layout.ds_popup_rich_layout, container)
        }

        // The !! throws NullPointerException right away if the inflated layout lacks this id.
        buttonsBar = popUpAlert.findViewById(R.id.rich_alert_buttons_bar)!!

        if (!alertData.isShortType) {
            val richAlertIlImageView = popUpAlert.findViewById<ImageView>(R.id.rich_alert_ill_image_view)!!
            // With no image the view is hidden; an image with no description is marked not
            // important for accessibility, so screen readers skip it.
            alertData.image.also { param ->
                if (param == null) {
                    richAlertIlImageView.visibility = View.GONE
                } else {
                    richAlertIlImageView.visibility = View.VISIBLE
                    richAlertIlImageView.setImageResource(param)
                    alertData.imageContentDescription.also { contentDescription ->
                        if (contentDescription == null) {
                            richAlertIlImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        } else {
                            richAlertIlImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                            richAlertIlImageView.contentDescription = contentDescription
                        }
                    }
                }
            }

            //MESSAGE
            val messageTextView: TextView = popUpAlert.findViewById(R.id.rich_alert_message)!!
            messageTextView.text = alertData.message
            // The description is set only when one is given; otherwise the view keeps its default
            // and the message text itself is what gets read.
            alertData.messageContentDescription?.let {
                messageTextView.contentDescription = it
            }
        }

        //TITLE
        val titleTextView: TextView = popUpAlert.findViewById(R.id.rich_alert_title)!!
        titleTextView.text = alertData.title
        //titleMaxLines is multiplied (x2..x5) when fontScale >= 1.2

        var titleMaxLines = alertData.titleMaxLines
        // With titleMaxLines 2, a fontScale of 1.0 keeps 2, 1.3 gives 4, 1.5 gives 6, 1.7 gives 8
        // and 1.9 gives 10; the first branch only evaluates the value and changes nothing.
        val fontScale = requireContext().resources.configuration.fontScale
        // Int.MAX_VALUE stands for unlimited lines and is left alone, since multiplying it would
        // overflow to a negative count.
        if (titleMaxLines != Int.MAX_VALUE) {
            when {
                fontScale < 1.2f -> titleMaxLines
                fontScale < 1.4f -> titleMaxLines *= 2
                fontScale < 1.6f -> titleMaxLines *= 3
                fontScale < 1.8f -> titleMaxLines *= 4
                else -> titleMaxLines *= 5
            }
        }
        titleTextView.maxLines = titleMaxLines
        alertData.titleContentDescription?.let {
            titleTextView.contentDescription = it
        }

        // CROSS CLOSE
        val crossButton = popUpAlert.findViewById<ImageButton>(R.id.rich_alert_cross)!!
        // dismiss() leads to onDismiss, which posts RESULT_DISMISSED; the cross posts no other
        // code.
        crossButton.setOnClickListener { dismiss() }
        // Hidden when the alert is not cancelable, so the cross cannot close an alert that back
        // press also cannot close.
        crossButton.visibility = if (alertData.isCancelable) View.VISIBLE else View.GONE

        // BUTTONS
        alertData.buttonsState.forEach {
            // Buttons are added in list order; this default style stays for NEUTRAL, and for
            // POSITIVE in the short layout.
            var buttonStyle = R.style.Widget_DS_Button_Borderless_Brand
            val viewId: Int
            val result: Int

            when (it){
                Companion.AlertDataInternal.ButtonsInternal.NEUTRAL -> {
                    viewId = R.id.ds_rich_alert_neutral_button
                    result = RESULT_NEUTRAL
                }
                Companion.AlertDataInternal.ButtonsInternal.POSITIVE -> {
                    if (!alertData.isShortType) buttonStyle = R.style.Widget_DS_Button_Brand

                    viewId = R.id.ds_rich_alert_positive_button
                    result = RESULT_POSITIVE
                }
                // NEGATIVE and NEGATIVE_SOLID share the same view id and RESULT_NEGATIVE and
                // differ only in style; in the short layout both are borderless warning.
                Companion.AlertDataInternal.ButtonsInternal.NEGATIVE -> {
                    buttonStyle = R.style.Widget_DS_Button_Borderless_Warning

                    viewId = R.id.ds_rich_alert_negative_button
                    result = RESULT_NEGATIVE
                }
                Companion.AlertDataInternal.ButtonsInternal.NEGATIVE_SOLID -> {
                    if (!alertData.isShortType) {
                        buttonStyle = R.style.Widget_DS_Button_Warning
                    } else {
                        buttonStyle = R.style.Widget_DS_Button_Borderless_Warning
                    }

                    viewId = R.id.ds_rich_alert_negative_button
                    result = RESULT_NEGATIVE
                }
            }

            // The wrapper applies the style as a theme overlay, and the same id is also passed to
            // the ButtonView constructor.
            val buttonWrapper = ContextThemeWrapper(context, buttonStyle)

            val positiveButtonView = ButtonView(
                buttonWrapper,
                buttonStyle
            )

            positiveButtonView.id = viewId
            positiveButtonView.text = it.text

            // A click only posts this button's code under REQUEST_RICH_ALERT_DIALOG; the handler
            // itself does not dismiss the dialog.
            positiveButtonView.setOnClickListener { parentFragmentManager.setFragmentResult(REQUEST_RICH_ALERT_DIALOG, bundleOf(RESULT_ACTION to result)) }

            // The margin is written to buttonsLayoutParams before it is reassigned below, so it
            // goes on the params object set on the button added in the previous pass. The
            // childCount check skips the first pass, when the lateinit is not yet assigned.
            if (!alertData.isShortType) { // MARGIN IF ITS BUTTONS STACK FOR RICH
                if (buttonsBar.childCount >= 1) {
                    buttonsLayoutParams.topMargin = buttonsBar.context.resources.getDimensionPixelOffset(
                        R.dimen.ds_margin_xxxsmall)
                }
            }

            // A new params object for each button, so later changes to weight or margin never
            // touch the params of every button at once.
            buttonsLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // In the short layout every button gets weight 1, so the bar divides its spare space
            // evenly among them.
            if (alertData.isShortType) {
                buttonsLayoutParams.weight = 1f
            }

            positiveButtonView.layoutParams = buttonsLayoutParams
            buttonsBar.addView(positiveButtonView)
        }
        return popUpAlert
    }


    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        // Cross, back press and an outside touch all end here and post RESULT_DISMISSED under the
        // same key the buttons use, so a listener can get a button code followed by a dismiss
        // code.
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult(
            REQUEST_RICH_ALERT_DIALOG,
            bundleOf(RESULT_ACTION to RESULT_DISMISSED),
        )
    }

    companion object {
        internal const val REQUEST_RICH_ALERT_DIALOG = "requestDesignRichAlertDialogFragment"
        internal const val RESULT_ACTION = "richAlertAction"
        private const val DEFAULT_VALUE = 0
        /**
         * Result codes sent under RESULT_ACTION: dismissed is 0, positive 1, negative 2, neutral
         * 3.
         */
        const val RESULT_DISMISSED = DEFAULT_VALUE + 0

        /**
         * Arguments key under which newInstance stores AlertDataInternal and onAttach reads it
         * back.
         */
        internal const val ARG_DATA = "ds_alert_description"

        internal const val RESULT_POSITIVE = DEFAULT_VALUE + 1
        internal const val RESULT_NEGATIVE = DEFAULT_VALUE + 2
        internal const val RESULT_NEUTRAL = DEFAULT_VALUE + 3

        /**
         * Builds a fragment whose only input is its arguments bundle, so the framework can
         * recreate it and onAttach can restore the same data.
         */
        fun newInstance(data: DesignRichAlertData): DesignRichAlertDialogFragment {

            data.apply {

                val alertData = AlertDataInternal(
                    title = title,
                    titleContentDescription = titleContentDescription,
                    message = message,
                    messageContentDescription = messageContentDescription,
                    image = imageRes,
                    imageTintColorAttr = imageTintColorAttr,
                    imageContentDescription = imageContentDescription,
                    titleMaxLines = titleMaxLines,
                    buttonsState = buttonSet.map {
                        // Any Buttons subtype other than the three matched becomes NEUTRAL. text
                        // is a property of the enum constant itself, so each constant holds the
                        // text assigned to it most recently, by this alert or by any other.
                        when(it) {
                            is DesignRichAlertData.Buttons.Positive -> AlertDataInternal.ButtonsInternal.POSITIVE.apply {
                                text = it.text
                            }
                            is DesignRichAlertData.Buttons.Negative -> AlertDataInternal.ButtonsInternal.NEGATIVE.apply {
                                text = it.text
                            }
                            is DesignRichAlertData.Buttons.NegativeSolid -> AlertDataInternal.ButtonsInternal.NEGATIVE_SOLID.apply {
                                text = it.text
                            }
                            else -> AlertDataInternal.ButtonsInternal.NEUTRAL.apply {
                                text = it.text
                            }
                        }
                    }.toMutableList(),
                    isCancelable = isCancelable,
                    isCancelableOnTouchOutside = isCancelableOnTouchOutside,
                    dismiss = dismiss,
                    isShortType = isShortType,
                )

                return DesignRichAlertDialogFragment().apply {
                    arguments = bundleOf(ARG_DATA to alertData)
                }
            }
        }


        /**
         * Parcelable copy of the public data kept in the arguments; its defaults describe a rich,
         * cancelable alert with a two-line title and no buttons.
         */
        private data class AlertDataInternal (
            val title: CharSequence? = null,
            val titleContentDescription: CharSequence? = null,
            val message: CharSequence? = null,
            val messageContentDescription: CharSequence? = null,
            val image: Int? = null,
            val imageTintColorAttr: Int? = null,
            val imageContentDescription: CharSequence? = null,
            val titleMaxLines: Int = 2,

            val buttonsState: MutableList<ButtonsInternal> = mutableListOf(),
            val isCancelable: Boolean = true,
            val isCancelableOnTouchOutside: Boolean = true,
            val dismiss: Boolean = true,
            val isShortType: Boolean = false,
        ) : Parcelable {

            override fun describeContents(): Int = 0
            /**
             * A Parcel has no field names, so this write order must match the read order in
             * createFromParcel; swapping any two writes shifts every read after them.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

                TextUtils.writeToParcel(title, this, flags)
                TextUtils.writeToParcel(titleContentDescription, this, flags)

                //MESSAGE
                TextUtils.writeToParcel(message, this, flags)
                TextUtils.writeToParcel(messageContentDescription, this, flags)

                //ILLUSTRATION
                if (image == null) {
                    // A nullable int is written as a presence flag and then the value: null gives
                    // [0], and an image id of 5 gives [1, 5].
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(image)
                }
                if (imageTintColorAttr == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(imageTintColorAttr)
                }
                TextUtils.writeToParcel(imageContentDescription, this, flags)

                //MAX LINES
                writeInt(titleMaxLines)

                //BUTTONS
                writeInt(buttonsState.size)
                // The count comes first, then each button in turn, which writes only its name.
                buttonsState.forEach { it.writeToParcel(dest, flags) }

                //CANCELABLE
                writeInt(if (isCancelable) 1 else 0)
                // Each boolean is written as 1 for true and 0 for false; reading treats any
                // nonzero as true.
                writeInt(if (isCancelableOnTouchOutside) 1 else 0)
                writeInt(if (dismiss) 1 else 0)
                writeInt(if (isShortType) 1 else 0)
            }

            /**
             * Button kinds in the order the alert lists them; each constant also carries its
             * display text.
             */
            internal enum class ButtonsInternal: Parcelable {

                NEUTRAL,
                NEGATIVE,
                NEGATIVE_SOLID,
                POSITIVE;

                /**
                 * Not written to the parcel; after unparcelling, a button shows whatever text its
                 * constant holds in memory at that time.
                 */
                var text: CharSequence? = null

                override fun describeContents(): Int {
                    return  0
                }
                override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                    // The constant's name is enough to restore the same singleton through valueOf.
                    writeString(name)
                }

                companion object CREATOR : Parcelable.Creator<ButtonsInternal> {

                    override fun createFromParcel(parcelSource: Parcel): ButtonsInternal {
                        // valueOf throws IllegalArgumentException for any string that is not one
                        // of the four constant names, and that includes the fallback used when the
                        // read gives null.
                        return valueOf(parcelSource.readString() ?: "")
                    }

                    override fun newArray(size: Int): Array<ButtonsInternal?>{
                        return arrayOfNulls(size)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<AlertDataInternal> {

                /**
                 * Reads fields in writeToParcel order. For each nullable int the flag is read
                 * first, because the if condition is evaluated before the else branch reads the
                 * value.
                 */
                override fun createFromParcel(parcelSource: Parcel): AlertDataInternal = with(parcelSource) {
                    AlertDataInternal(
                        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                        titleContentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                        message = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                        messageContentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                        image = if (readInt() == 0) null else readInt(),
                        imageTintColorAttr = if (readInt() == 0) null else readInt(),
                        imageContentDescription = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                        titleMaxLines = readInt(),
                        buttonsState = readInt().let { size ->
                            val list = ArrayList<ButtonsInternal>(size)
                            // Reads exactly the count written before the buttons, so the boolean
                            // reads that follow start at the right position.
                            repeat(size) { list.add(ButtonsInternal.CREATOR.createFromParcel(this)) }
                            list
                        },
                        isCancelable = readInt() != 0,
                        isCancelableOnTouchOutside = readInt() != 0,
                        dismiss = readInt() != 0,
                        isShortType = readInt() != 0,
                    )
                }

                /**
                 * Required by Parcelable.Creator for arrays; every slot starts as null.
                 */
                override fun newArray(size: Int): Array<AlertDataInternal?>{
                    return arrayOfNulls(size)
                }
            }
        }

        @JvmStatic
        fun show(
            fragment: Fragment,
            data: DesignRichAlertData,
            tag: String,
        ) {
            // The child manager of the host is the dialog's parentFragmentManager, so the results
            // the dialog posts reach the listener registered below.
            val fragmentManager = fragment.childFragmentManager
            // viewLifecycleOwner throws if the host fragment has no view, so show works only while
            // that view exists; the listener is removed when the view is destroyed.
            val fragmentLifecycle = fragment.viewLifecycleOwner

            val unlimitedAlert = newInstance(data)

            // Registered before the dialog is shown, so a listener is in place before any result
            // can be posted; a later show with the same request key replaces this listener.
            fragmentManager.setFragmentResultListener(
                REQUEST_RICH_ALERT_DIALOG,
                fragmentLifecycle,
                DesignRichAlertResultListener(
                    data,
                    unlimitedAlert,
                    fragmentManager
                )
            )
            unlimitedAlert.show(fragmentManager, tag)
        }
    }
}
