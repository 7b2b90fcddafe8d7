/*
 * Declares operations on history Operation objects, where the $this$ parameters are Kotlin
 * extension receivers. Items can be copied with a new title, found by id, cleared, or labelled
 * through a caller-supplied extractor function.
 */
package app.history.mapping;

public interface HistoryItemTransformer {
    public inv.feature.history.api.domain.model.Operation copyWithTitle(inv.feature.history.api.domain.model.Operation $this$copyWithTitle, java.lang.String newTitle);

    public inv.feature.history.api.domain.model.Operation findItemById(java.lang.String itemId);

    /** Drops every stored operation. */
    public void clear();

    public void labelItems(java.lang.Iterable<inv.feature.history.api.domain.model.Operation> $this$labelItems, kotlin.jvm.functions.Function1<? super inv.feature.history.api.domain.model.Operation, java.lang.String> labelExtractor);
}
