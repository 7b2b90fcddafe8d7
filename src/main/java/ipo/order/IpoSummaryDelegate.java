/*
 * Adapts an IpoOrderDataSource to AccountsSource by answering the suspending summary fetch with
 * the synchronous getter.
 */
package ipo.order;

import ipo.entity.AccountSummary;

import iposource.AccountsSource;

import kotlin.coroutines.Continuation;

public final class IpoSummaryDelegate implements AccountsSource {

    public final IpoOrderDataSource source;

    public IpoSummaryDelegate(IpoOrderDataSource source) {
        this.source = source;
    }

    @Override
    public Object fetchAccountSummary(Continuation<? super AccountSummary> $completion) {
        // The continuation is never used; the summary is returned directly as the result.
        return source.getSummary();
    }
}
