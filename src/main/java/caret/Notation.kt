/*
 * Describes one character with an optional character set and an optional flag, as a value compared
 * on all three fields.
 */
package caret

internal class Notation(val character: Char, val characterSet: String?, val isOptional: Boolean)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other)
            return true;
        if (other !is Notation)
            return false;
        return if (character != other.character) false else if (characterSet != other.characterSet) false else isOptional == other.isOptional;
    }
    
    override fun hashCode(): Int
    {
        var result = character.hashCode();
        result =  31 * result + (characterSet?.hashCode() ?: 0)
        // The flag adds 1 or 0, which matches the Boolean comparison at the end of equals.
        result =  31 * result + (if (isOptional) 1 else 0)
        return result;
    }
    
    override fun toString(): String = "Notation(character=$character, characterSet=$characterSet, isOptional=$isOptional)"
}
