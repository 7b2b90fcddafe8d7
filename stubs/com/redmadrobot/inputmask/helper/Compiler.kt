// Stand-in for the input-mask library's format compiler (com.redmadrobot input-mask-android is not
// served here): reads a mask format into the slots that Mask fills.
package com.redmadrobot.inputmask.helper

import notation.Notation

/**
 * Reads a format such as "+7 ([000]) [000]-[00]-[00]": characters in [] take input (0 a digit,
 * 9 an optional digit, A/a a letter, _/- a letter or digit, … repeats the slot before it, or a
 * custom notation's character), characters in {} are fixed and kept in the extracted value, the
 * others are shown only. A format it can't read throws FormatError.
 */
class Compiler(private val customNotations: List<Notation>) {

    class FormatError : Exception()

    internal class Slot(val characters: String?, val shown: Char, val optional: Boolean, val extracted: Boolean, val repeat: Boolean = false)

    internal fun compile(format: String): List<Slot> {
        val slots = ArrayList<Slot>()
        var block = ' '
        for (ch in format) {
            when {
                ch == '[' || ch == '{' -> if (block == ' ') block = ch else throw FormatError()
                ch == ']' -> if (block == '[') block = ' ' else throw FormatError()
                ch == '}' -> if (block == '{') block = ' ' else throw FormatError()
                block == '{' -> slots.add(Slot(null, ch, false, true))
                block == ' ' -> slots.add(Slot(null, ch, false, false))
                ch == '…' -> slots.add(slots.lastOrNull { it.characters != null }?.let { Slot(it.characters, ch, false, true, true) } ?: throw FormatError())
                else -> slots.add(valueSlot(ch))
            }
        }
        if (block != ' ') throw FormatError()
        return slots
    }

    private fun valueSlot(ch: Char): Slot {
        customNotations.firstOrNull { it.character == ch }?.let { return Slot(it.characterSet, ch, it.isOptional, true) }
        val digits = "0123456789"
        val letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZабвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ"
        return when (ch) {
            '0', '9' -> Slot(digits, ch, ch == '9', true)
            'A', 'a' -> Slot(letters, ch, ch == 'a', true)
            '_', '-' -> Slot(digits + letters, ch, ch == '-', true)
            else -> throw FormatError()
        }
    }
}
