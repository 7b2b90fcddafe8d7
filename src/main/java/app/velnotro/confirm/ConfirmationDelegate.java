/*
 * Implements MelteNorSource by delegation. fetchDetails hands the summary and the coroutine
 * continuation straight to the repository, so the repository's suspension, result and any thrown
 * error reach the caller unchanged.
 */
package app.velnotro.confirm;

import app.confirmation.ConfirmationSummary;
import app.meltenor.participate.MelteNorParticipateEntity;
import meltenor.source.MelteNorSource;

import depository.BuybackFlags;

import inv.feature.corpactionsmeeting.impl.data.confirmation.repository.VelnoTroConfirmationRepositoryImpl;

import kotlin.coroutines.Continuation;

public final class ConfirmationDelegate implements MelteNorSource {
    public final VelnoTroConfirmationRepositoryImpl confirm;
    public final BuybackFlags dataSource;

    public ConfirmationDelegate(VelnoTroConfirmationRepositoryImpl velnoTroConfirmationRepositoryImpl, OkConfirmation okConfirmation, BuybackFlags buybackFlags) {
        this.confirm = velnoTroConfirmationRepositoryImpl;
        this.dataSource = buybackFlags;
    }

    @Override // meltenor.source.MelteNorSource
    public final Object fetchDetails(ConfirmationSummary confirmationSummary, Continuation<? super MelteNorParticipateEntity> continuation) {
        // Returning the repository's value directly keeps coroutine suspension intact: either a
        // suspend marker or the final entity passes through untouched.
        return this.confirm.fetchDetails(confirmationSummary, continuation);
    }
}
