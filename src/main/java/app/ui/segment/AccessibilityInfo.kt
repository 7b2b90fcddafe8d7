package app.ui.segment

import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Accessibility delegate of a composite field: the field is read as one node whose description
 * is [talkbackDescription] followed by the visible texts of [textViews]; the icon and the pictures are
 * left out of the reading. A non-empty [onFieldClickDescription] is announced as the click
 * action.
 */
class AccessibilityInfo(
    var talkbackDescription: CharSequence?,
    private val iconView: View?,
    private val textViews: List<TextView>,
    private val pictureViews: List<View>? = null,
) : AccessibilityDelegateCompat() {

    /**
     * The form DesignCellRichComboField builds it in: its [icon] and its [texts], no description
     * of its own.
     */
    constructor(icon: View?, texts: List<TextView>) : this(null, icon, texts)

    /**
     * The form DesignProductBaseField builds it in: its icon as [mainView], its texts as
     * [secondaryViews], and the views left out of the reading as [optionalViews].
     */
    constructor(mainView: View?, secondaryViews: List<TextView>, optionalViews: List<View>?) :
        this(null, mainView, secondaryViews, optionalViews)

    @JvmField
    var onFieldClickDescription: String = ""

    /**
     * [onFieldClickDescription] under the name DesignCellRichComboField sets it by.
     */
    var roleDescription: String
        get() = onFieldClickDescription
        set(value) {
            onFieldClickDescription = value
        }

    /**
     * [onFieldClickDescription] under the name DesignProductBaseField sets it by.
     */
    var talkbackHint: String
        get() = onFieldClickDescription
        set(value) {
            onFieldClickDescription = value
        }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        iconView?.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        pictureViews?.forEach { it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO }
        val description = talkbackDescription
        val parts = buildList {
            if (!description.isNullOrEmpty()) add(description)
            textViews.filter { it.visibility == View.VISIBLE && !it.text.isNullOrEmpty() }
                .forEach { add(it.contentDescription ?: it.text) }
        }
        info.contentDescription = parts.joinToString(", ")
        if (onFieldClickDescription.isNotEmpty()) {
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    onFieldClickDescription,
                )
            )
        }
    }
}
