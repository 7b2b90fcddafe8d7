package splitter

import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource

/**
 * Splits a resource select's resources into the named ones, grouped by name (shown under their
 * own headers), and the unnamed ones, headed by their type (EfsResourceMapperImpl).
 */
interface EfsResourceSplitter {
    fun split(original: List<EfsResource>): Pair<List<EfsResource>, List<EfsResource>>
}
