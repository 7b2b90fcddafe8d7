/*
 * Suspend-style calls that fetch the list of all services and the details model found at a given
 * URL.
 */
package app.ibo.source;

import teldanor.InitialTeldaNorModel;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IboDetailsApi {
    Object loadAllServices(Continuation<? super List<InitialTeldaNorModel>> continuation);
    Object loadDetails(String detailsUrl, Continuation<? super IboDetailsModel> continuation);
}
