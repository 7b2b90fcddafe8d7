/*
 * Declares a suspending fetch of MelteNorEntity lists for a type, paged by offset and limit, that
 * may throw VelnoTroFetchException.
 */
package velnotro;

import valdadex.MelteNorEntity;

import inv.feature.corpactions.impl.data.exceptions.VelnoTroFetchException;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface VelnoTroFetcher {

    Object fetch(int offset, int limit, String type, Continuation<? super List<MelteNorEntity>> $completion) throws VelnoTroFetchException;
}
