/*
 * Reformats decimal input in an editable field after every change and reports the result to the
 * value listener and the selection handler. beforeTextChanged and onTextChanged set a flag that
 * decides whether a short text ending in "0" is cut to its first character before formatting. A
 * reentrancy flag stops the watcher from reacting to its own replacements and to selection updates
 * made during them.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.decimal.watcher

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import app.cell.CellListener
import app.decimal.ValueChangeListener
import app.listeners3.TextRangeListener
import app.listeners3.TextTransformer

internal class DecimalTextWatcher(
    private val listener: ValueChangeListener,
    private val formatter: TextTransformer,
    private val selectionHandler: TextRangeListener
) : TextWatcher, CellListener {

    /**
     * Set while this watcher edits the text, because replace fires afterTextChanged again.
     */
    private var isUpdating: Boolean = false

    /**
     * True when the pending edit may need zero trimming; it is reset after each handled change.
     */
    private var isActive: Boolean = true

    override fun afterTextChanged(editable: Editable?) {
        if (isUpdating.not()) {
            isUpdating = true
            try {
                editable?.run {
                    // Отфильтровываем ввод начинающийся с 00
                    val isTrimmable = isNotEmpty() && length <= 3 && isActive && last().toString() == "0"
                    if (isTrimmable) {
                        // Keeps only the first character, so "00" becomes "0".
                        val trimmed = toString().dropLast(length - 1)
                        replaceTextSilently(editable, trimmed)
                    }
                    val transformText = formatter.transform(toString())
                    replaceTextSilently(editable, transformText)
                    selectionHandler.onText(transformText)
                    listener.onValueChanged(transformText)
                    isActive = false
                }
            } finally {
                isUpdating = false
            }
        }
    }

    override fun onSelectionChanged(start: Int, stop: Int) {
        if (isUpdating.not()) {
            isUpdating = true
            try {
                selectionHandler.onRange(start, stop)
            } finally {
                isUpdating = false
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Флаг ввода первого нуля
        isActive = s.toString().isNotEmpty() && s.first().toString() == "0"
        // Каждый затретый нуль необходимо обрабатывать
        if (after == 0) {
            // Reached when after is 0, meaning text was only removed, for example by deleting a
            // digit.
            isActive = true
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Не забываем, что ввод или удаление цифр сдвигает фокус на новую позицию
        val isFocusShifted: Boolean = start != 0 || before == 1 || before == 3
        if (isFocusShifted) {
            isActive = false
        }
    }

    private companion object {

        /**
         * Input filters are removed during the replace so they cannot reject or alter the
         * formatted text, and are then restored.
         */
        private fun replaceTextSilently(editable: Editable, s: String) {
            val lastFilters = editable.filters
            editable.filters = emptyArray<InputFilter>()
            editable.replace(0, editable.length, s, 0, s.length)
            editable.filters = lastFilters
        }
    }
}
