/*
 * Contract for building request headers and for reading state back from each Retrofit response.
 */
package app.network.headers2;

import retrofit2.Response;

import java.util.Map;

public interface HeaderProvider {
    Map<String, String> buildHeaders(boolean withAuthorization);

    void handleResponse(Response<?> apiResult);
}
