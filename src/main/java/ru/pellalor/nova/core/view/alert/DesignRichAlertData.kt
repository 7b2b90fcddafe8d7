/*
 * Describes one rich alert: title and message with their own content descriptions, an optional
 * image with a tint attribute, the buttons to show, callbacks for each button and for cancel, and
 * cancel and dismiss flags. Only the nested Buttons types are Parcelable; the class itself holds
 * lambdas. equals, hashCode and toString are written out by hand over the same seventeen
 * properties, callbacks included. Two instances are therefore equal only when their callbacks are
 * equal, which for ordinary lambdas means the same instance.
 */
package ru.pellalor.nova.core.view.alert

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

/**
 * Every parameter has a default. DesignRichAlertData() has no text or image, titleMaxLines 2, a
 * buttonSet of Positive, Neutral and Negative with their default labels, and no callbacks. It can
 * be cancelled both with back and by an outside touch, with dismiss true and isShortType false.
 */
data class DesignRichAlertData(
    val title: CharSequence? = null,
    val message: CharSequence? = null,

    val titleContentDescription: CharSequence? = null,
    val messageContentDescription: CharSequence? = null,

    @DrawableRes val imageRes: Int? = null,
    @AttrRes val imageTintColorAttr: Int? = null,
    val imageContentDescription: CharSequence? = null,

    val titleMaxLines: Int = 2,

    val buttonSet: List<Buttons> = listOf(Buttons.Positive(), Buttons.Neutral(), Buttons.Negative()),

    val actionPositive: (() -> Unit)? = null,
    val actionNegative: (() -> Unit)? = null,
    val actionNeutral: (() -> Unit)? = null,
    val actionCancel: (() -> Unit)? = null,

    val isCancelable: Boolean = true,
    val isCancelableOnTouchOutside: Boolean = true,

    val dismiss: Boolean = true,
    val isShortType: Boolean = false
) {
    /**
     * Sealed, so a when over Buttons must cover Positive, Neutral, NegativeSolid and Negative.
     * Each variant carries only its label, writes it with TextUtils.writeToParcel and reads it
     * back in its creator with TextUtils.CHAR_SEQUENCE_CREATOR.
     */
    sealed interface Buttons {
        val text: CharSequence

        /**
         * The default label is what the default buttonSet shows; passing text replaces it.
         */
        data class Positive(
            override val text: CharSequence = "Подтверждаю"
        ) : Buttons, Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                TextUtils.writeToParcel(text, dest, flags)
            }

            override fun describeContents() = 0

            class PositiveCreator : Parcelable.Creator<Positive> {
                override fun createFromParcel(parcel: Parcel): Positive {
                    return Positive(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Positive?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Positive> = PositiveCreator()
            }
        }

        data class Neutral(
            override val text: CharSequence = "Понятно"
        ) : Buttons, Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                TextUtils.writeToParcel(text, dest, flags)
            }

            override fun describeContents() = 0

            class NeutralCreator : Parcelable.Creator<Neutral> {
                override fun createFromParcel(parcel: Parcel): Neutral {
                    return Neutral(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Neutral?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Neutral> = NeutralCreator()
            }
        }

        /**
         * Has the same default label and shape as Negative, so the two differ only in type. Data
         * class equals checks the class, so NegativeSolid() and Negative() are unequal even though
         * their text matches.
         */
        data class NegativeSolid(
            override val text: CharSequence = "Отмена"
        ) : Buttons, Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                TextUtils.writeToParcel(text, dest, flags)
            }

            override fun describeContents() = 0

            class NegativeSolidCreator : Parcelable.Creator<NegativeSolid> {
                override fun createFromParcel(parcel: Parcel): NegativeSolid {
                    return NegativeSolid(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<NegativeSolid?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<NegativeSolid> = NegativeSolidCreator()
            }
        }

        data class Negative(
            override val text: CharSequence = "Отмена"
        ) : Buttons, Parcelable {
            override fun writeToParcel(dest: Parcel, flags: Int) {
                TextUtils.writeToParcel(text, dest, flags)
            }

            override fun describeContents() = 0

            class NegativeCreator : Parcelable.Creator<Negative> {
                override fun createFromParcel(parcel: Parcel): Negative {
                    return Negative(
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<Negative?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField val CREATOR: Parcelable.Creator<Negative> = NegativeCreator()
            }
        }
    }

    /**
     * Returns false for null or any other type, then compares every property with ==. CharSequence
     * fields use their own equals, and callbacks use the equals of their function objects.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DesignRichAlertData) {
            return false
        }

        return title == other.title &&
                message == other.message &&
                titleContentDescription == other.titleContentDescription &&
                messageContentDescription == other.messageContentDescription &&
                imageRes == other.imageRes &&
                imageTintColorAttr == other.imageTintColorAttr &&
                imageContentDescription == other.imageContentDescription &&
                titleMaxLines == other.titleMaxLines &&
                buttonSet == other.buttonSet &&
                actionPositive == other.actionPositive &&
                actionNegative == other.actionNegative &&
                actionNeutral == other.actionNeutral &&
                actionCancel == other.actionCancel &&
                isCancelable == other.isCancelable &&
                isCancelableOnTouchOutside == other.isCancelableOnTouchOutside &&
                dismiss == other.dismiss &&
                isShortType == other.isShortType
    }

    /**
     * Starts at 0 and folds in each property as hash * 31 + value; null properties give 0 through
     * Kotlin's nullable hashCode, and Int overflow simply wraps. Because isShortType is added
     * last, two instances that differ only there have hashes that differ by exactly 1. A
     * difference only in dismiss shifts the hash by 31.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + title.hashCode()
        hash = hash * 31 + message.hashCode()
        hash = hash * 31 + titleContentDescription.hashCode()
        hash = hash * 31 + messageContentDescription.hashCode()
        hash = hash * 31 + imageRes.hashCode()
        hash = hash * 31 + imageTintColorAttr.hashCode()
        hash = hash * 31 + imageContentDescription.hashCode()
        hash = hash * 31 + titleMaxLines.hashCode()
        hash = hash * 31 + buttonSet.hashCode()
        hash = hash * 31 + actionPositive.hashCode()
        hash = hash * 31 + actionNegative.hashCode()
        hash = hash * 31 + actionNeutral.hashCode()
        hash = hash * 31 + actionCancel.hashCode()
        // Booleans add 1 or 0 rather than Boolean.hashCode, which still keeps the hash consistent
        // with equals.
        hash = hash * 31 + (if (isCancelable) 1 else 0)
        hash = hash * 31 + (if (isCancelableOnTouchOutside) 1 else 0)
        hash = hash * 31 + (if (dismiss) 1 else 0)
        hash = hash * 31 + (if (isShortType) 1 else 0)
        return hash
    }

    /**
     * Lists all seventeen properties in declaration order. Callbacks print with their default
     * toString, and text prints through its own toString.
     */
    override fun toString(): String {
        return "DesignRichAlertData(" +
                "title=$title, " +
                "message=$message, " +
                "titleContentDescription=$titleContentDescription, " +
                "messageContentDescription=$messageContentDescription, " +
                "imageRes=$imageRes, " +
                "imageTintColorAttr=$imageTintColorAttr, " +
                "imageContentDescription=$imageContentDescription, " +
                "titleMaxLines=$titleMaxLines, " +
                "buttonSet=$buttonSet, " +
                "actionPositive=$actionPositive, " +
                "actionNegative=$actionNegative, " +
                "actionNeutral=$actionNeutral, " +
                "actionCancel=$actionCancel, " +
                "isCancelable=$isCancelable, " +
                "isCancelableOnTouchOutside=$isCancelableOnTouchOutside, " +
                "dismiss=$dismiss, " +
                "isShortType=$isShortType" +
                ")"
    }
}
