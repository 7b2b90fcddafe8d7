/*
 * Describes the result screen of an operation: titles, status, button text, up to two bottom title
 * and subtitle pairs, a calendar message and an error text.
 */
package app.viewstate

import ru.melrano.investor.R

data class OperationResultViewState(
    val titleText: String,
    val isOperationSuccess: Boolean,
    val operationStatusText: String,
    val continueButtonText: String,
    val bottomTitle1: String?,
    val bottomTitle2: String?,
    val bottomSubtitle1: String?,
    val bottomSubtitle2: String?,
    val isBottomDataShowInline: Boolean,
    val calendarMessage: String?,
    val errorText: String?
) {
    /**
     * Declared in the body rather than the constructor, so the generated equals and copy ignore
     * both icons even though they are hashed.
     */
    val logo = R.drawable.ic_44_transfer
    val calendarInfoLogo = R.drawable.ic_40_info_brand

    // The fixed icons take part in the hash and the text form as well.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field in declaration order, with the icons
        // inserted after isOperationSuccess and after calendarMessage.
        var result = titleText.hashCode()
        // Booleans add 1 or 0, and each nullable text adds 0 when null, so a null and an empty
        // string hash differently.
        result = 31 * result + (if (isOperationSuccess) 1 else 0)
        result = 31 * result + logo
        result = 31 * result + operationStatusText.hashCode()
        result = 31 * result + continueButtonText.hashCode()
        result = 31 * result + (bottomTitle1?.hashCode() ?: 0)
        result = 31 * result + (bottomTitle2?.hashCode() ?: 0)
        result = 31 * result + (bottomSubtitle1?.hashCode() ?: 0)
        result = 31 * result + (bottomSubtitle2?.hashCode() ?: 0)
        result = 31 * result + (if (isBottomDataShowInline) 1 else 0)
        result = 31 * result + (calendarMessage?.hashCode() ?: 0)
        result = 31 * result + calendarInfoLogo
        result = 31 * result + (errorText?.hashCode() ?: 0)
        return result
    }

    /**
     * The text form lists fields in the same order as the hash, with logo placed second after
     * isOperationSuccess.
     */
    override fun toString(): String =
        "OperationResultViewState(titleText=$titleText, isOperationSuccess=$isOperationSuccess, logo=$logo, " +
            "operationStatusText=$operationStatusText, continueButtonText=$continueButtonText, " +
            "bottomTitle1=$bottomTitle1, bottomTitle2=$bottomTitle2, bottomSubtitle1=$bottomSubtitle1, " +
            "bottomSubtitle2=$bottomSubtitle2, isBottomDataShowInline=$isBottomDataShowInline, " +
            "calendarMessage=$calendarMessage, calendarInfoLogo=$calendarInfoLogo, errorText=$errorText)"
}
