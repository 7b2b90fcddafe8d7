/*
 * Names the kinds of selection control, with UNKNOWN as the fallback.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.fieldset.fields.select.bottomsheet

enum class UiType {
    RADIO,
    CHECK_BOX,
    UNKNOWN,
}
