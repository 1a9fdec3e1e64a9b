package network;

import media.api.GeoLocation;
import media.api.TokenResult;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The HTTP calls of the app, made through Retrofit against the base URL that each caller gives.
 */
public interface ApiService {

    @POST
    Call<TokenResult> postRequest(@Url String url);

    @DELETE
    Call<TokenResult> deleteRequest(@Url String url);

    @GET(".")
    Call<GeoLocation> getLocation();
}
