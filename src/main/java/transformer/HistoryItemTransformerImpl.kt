package transformer

import app.history.mapping.HistoryItemTransformer
import inv.feature.history.api.domain.model.Operation
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory store of the history operations seen so far, keyed by the key each caller gives.
 * One instance lives per scope, so the screens of that scope share it.
 */
internal class HistoryItemTransformerImpl : HistoryItemTransformer {

    private val items = ConcurrentHashMap<String, Operation>()

    /** Stores the operation under the key and returns it. */
    override fun copyWithTitle(operation: Operation, key: String): Operation {
        items[key] = operation
        return operation
    }

    /** The operation stored under the key, or null if none was stored. */
    override fun findItemById(itemId: String): Operation? = items[itemId]

    /** Drops every stored operation. */
    override fun clear() = items.clear()

    /** Stores every operation under the key that keyOf gives for it. */
    override fun labelItems(operations: Iterable<Operation>, keyOf: (Operation) -> String) {
        operations.forEach { items[keyOf(it)] = it }
    }
}
