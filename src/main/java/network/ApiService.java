/*
 * Declares the app's Retrofit calls; each returns a Call that the caller runs, either blocking
 * with execute or queued.
 */
package network;

import com.google.gson.JsonObject;

import media.api.ApiResponse;
import media.api.DownloadStatus;
import media.api.GeoLocation;
import media.api.TokenResult;
import media.api.VideoList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The HTTP calls of the app, made through Retrofit against the base URL that each caller gives.
 */
public interface ApiService {

    @POST
    Call<TokenResult> postRequest(@Url String url);

    @DELETE
    Call<TokenResult> deleteRequest(@Url String url);

    /**
     * "." resolves to the base URL itself.
     */
    @GET(".")
    Call<GeoLocation> getLocation();

    // The downloaders. An Instagram post answers either {"graphql": ...} or {"items": ...}, so it is read as JSON first.
    @GET
    Call<JsonObject> getInstagramPost(@Url String url);

    /**
     * The relative path is added to the base URL, and the link is sent encoded as the url query
     * parameter.
     */
    @GET("twitter")
    Call<VideoList> getTwitterVideos(@Query("url") String link);

    @GET("tiktok")
    Call<ApiResponse> getTikTokVideo(@Query("url") String link);

    @GET("sharechat")
    Call<DownloadStatus> getShareChatVideo(@Query("url") String link);
}
