/*
 * Names the field's visual states, each with an integer code.
 */
package ru.pellalor.nova.components.textfields

enum class TextFieldState(val value: Int) {
  DEFAULT(0),
  ERROR(1),
  READONLY(2),
  DISABLE(3),
  LOADER(4)
}
