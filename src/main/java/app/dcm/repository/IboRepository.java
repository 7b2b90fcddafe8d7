package app.dcm.repository;

import app.qualeno.model.QualeNoPreviewDataModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IboRepository {

    Object fetchDetails(String str, Continuation continuation);

    /**
     * Takes no continuation, unlike the other two methods, so it returns directly.
     */
    QualeNoPreviewDataModel getDetailsFlow(String isin);

    Object submitParticipation(String str, List list, Continuation continuation);
}
