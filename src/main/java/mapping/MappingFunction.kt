package mapping

import mask.MaskNotation
import notation.Notation

/**
 * Maps one list element to another; [kind] selects the mapping. Kind 2, the one in use, turns a
 * form mask's custom notation into the text field's MaskNotation.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        when (kind) {
            else -> {
                val notation = item as Notation
                return MaskNotation(notation.character, notation.characterSet, notation.isOptional)
            }
        }
    }
}
