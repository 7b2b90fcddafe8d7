/*
 * Declares two Kotlin suspend loaders of PublicationAnalytic lists wrapped in InvestorResult:
 * loadItems pages by item offset and page size with an extra flag, loadPage by page number and
 * size.
 */
package app.research.repository;

import java.util.List;

import kotlin.coroutines.Continuation;

import inv.util.result.InvestorResult;

import org.jetbrains.annotations.NotNull;

import publication.PublicationAnalytic;

public interface ResearchItemsDataSource {

    Object loadItems(int skip, int pageSize, boolean allocate, @NotNull Continuation<? super InvestorResult<? extends List<PublicationAnalytic>>> cont);
    Object loadPage(int page, int size, @NotNull Continuation<? super InvestorResult<? extends List<PublicationAnalytic>>> cont);

}
