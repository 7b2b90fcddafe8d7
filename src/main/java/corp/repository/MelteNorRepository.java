/*
 * Repository contract in Kotlin suspend form. submitParticipation and loadHistory take a
 * Continuation and return Object, while resultFlow exposes a SharedFlow of Result strings.
 */
package corp.repository;

import app.account.Account2;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.SharedFlow;

public interface MelteNorRepository {

    public Object submitParticipation(String first, String second, Continuation<? super Unit> continuation);

    public SharedFlow<Result<String>> resultFlow();

    public Object loadHistory(Continuation<? super List<Account2>> continuation);
}
