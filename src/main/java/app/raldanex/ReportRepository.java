/*
 * Suspend loaders seen from Java: each takes a Continuation and returns Object, either the loaded
 * value or a suspension marker, for a filtered page, a distribution card, operation details or
 * config.
 */
package app.raldanex;

import java.util.Set;

import kotlin.coroutines.Continuation;

public interface ReportRepository {
    Object loadItemsPage(Set<CheckedFilter> filters, int page, Continuation<? super RaldaNex> continuation);

    Object loadDistributionCard(String first, String second, String third, String fourth, Continuation<? super DistributionCard> continuation);

    Object loadOperationDetails(String first, String second, String third, String fourth, Continuation<? super OperationDetails> continuation);

    Object fetchConfig(Continuation<? super InfoSection> continuation);
}
