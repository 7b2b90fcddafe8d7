package mapping

import mask.MaskNotation
import notation.Notation

/**
 * Maps one list element to another. The first commit names the mapping by [kind]; the only one in
 * use, kind 2, turns a form mask's custom notation into the text field's MaskNotation.
 */
class MappingFunction(val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        val notation = item as Notation
        return MaskNotation(notation.character, notation.characterSet, notation.isOptional)
    }
}
