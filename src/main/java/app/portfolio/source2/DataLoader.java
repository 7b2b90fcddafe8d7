/*
 * Kotlin suspending loader seen from Java: load takes two string ids and a continuation, and
 * resumes it with InitialTokens.
 */
package app.portfolio.source2;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.auth.InitialTokens;

public interface DataLoader {

    @Nullable
    Object load(@NotNull String directoryId, @NotNull String projectVersion, @NotNull Continuation<? super InitialTokens> continuation);
}
