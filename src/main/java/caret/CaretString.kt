/*
 * Pairs a string with a caret position and gravity. Reversing mirrors both, so caret 1 in "abc"
 * becomes caret 2 in "cba".
 */
package caret

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity)
{
    sealed class CaretGravity
    {
        class Backward(val isSet: Boolean) : CaretGravity()
        
        class Forward2(val isSet: Boolean) : CaretGravity()
    }
    
    fun reverse(): CaretString = CaretString(string.reversed(), string.length - caretPosition, caretGravity)
}
