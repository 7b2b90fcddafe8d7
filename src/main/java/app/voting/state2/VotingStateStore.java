/*
 * Read and write contract for the voting confirmation summary state.
 */
package app.voting.state2;

import app.confirmation.ConfirmationSummary;

public interface VotingStateStore {
    ConfirmationSummary getState();

    void setState(ConfirmationSummary confirmationSummary);
}
