/*
 * Declares a suspending fetch of offering details by a string key, a lookup of the details model
 * for an ISIN, and a suspending participation submit that returns a list of preview models.
 */
package app.dcm.repository;

import app.qualeno.model.QualeNoPreviewDataModel;
import inv.feature.techcollection.api.domain.model.TechCollectionPlace;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IboRepository {

    Object fetchDetails(String str, Continuation<? super Unit> continuation);

    QualeNoPreviewDataModel getDetailsFlow(String isin);

    Object submitParticipation(String str, List<? extends TechCollectionPlace> list, Continuation<? super List<QualeNoPreviewDataModel>> continuation);
}
