/*
 * Declares the app's HTTP client. One Wasp-built Service instance posts form-encoded requests to
 * the configured endpoint with fixed headers, and Gson parses each reply into a model class before
 * the result goes to a BaseCallBack subclass. BaseCallBack splits a success into the body string
 * plus the parsed model, and turns a failure into one user-facing message chosen by status code.
 * Callers invoke an endpoint method with a callback and get back a WaspRequest.
 */
package com.lorvoza.source.network;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.wasp.Callback;
import com.orhanobut.wasp.Response;
import com.orhanobut.wasp.Wasp;
import com.orhanobut.wasp.WaspError;
import com.orhanobut.wasp.WaspRequest;
import com.orhanobut.wasp.http.Field;
import com.orhanobut.wasp.http.FormUrlEncoded;
import com.orhanobut.wasp.http.POST;
import com.orhanobut.wasp.parsers.GsonParser;
import com.orhanobut.wasp.utils.LogLevel;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;
import com.lorvoza.source.ApplicationSocial;
import com.lorvoza.source.BuildConfig;
import com.lorvoza.source.R;
import com.lorvoza.source.core.adapter.Logger;
import com.lorvoza.source.models.AccountsResponseModel;
import com.lorvoza.source.models.ChargingResponseModel;
import com.lorvoza.source.models.PaymentPackagesResponeModel;
import com.lorvoza.source.models.ReportFacebookResponseModel;
import com.lorvoza.source.models.ReportInstagramResponseModel;
import com.lorvoza.source.models.ReportTwitterResponseModel;

import java.util.Map;

public interface Service {
    /**
     * The lorvoza.endpoint system property overrides the endpoint; without it the default URL is
     * used, and each method path below is appended to it.
     */
    String BaseURL = System.getProperty("lorvoza.endpoint", "https://analytics-api.example/api");

    /**
     * Built once when the interface is first touched, so ApplicationSocial.instance must already
     * be set by then; the Gson parser fills the model type named in each method's callback.
     */
    Service service = new Wasp.Builder(ApplicationSocial.instance)
            .setEndpoint(BaseURL)
            .setLogLevel(LogLevel.NONE)
            .setRequestInterceptor(new SimpleRequestInterceptor() {
                @Override
                public void onHeadersAdded(Map<String, String> headers) {
                    // Every request gets these three headers after the defaults added by the
                    // superclass call, and put replaces any header already stored under the same
                    // name.
                    super.onHeadersAdded(headers);
                    headers.put("USER-AGENT", "Social Analyse-ANDROID");
                    headers.put("Content-Type", "application/json");
                    headers.put("Authorization", BuildConfig.AUTH_KEY);
                }

                @Override
                public WaspRetryPolicy getRetryPolicy() {
                    // In the order timeout in milliseconds, retry count and backoff multiplier: a
                    // 30-second timeout with one retry, and a multiplier of 1.0 so the retry waits
                    // just as long.
                    return new WaspRetryPolicy(30000, 1, 1.0f);
                }
            })
            .setParser(new GsonParser(new GsonBuilder().create()))
            .build().create(Service.class);

    abstract class BaseCallBack<T> implements Callback<T> {
        /**
         * Activity that owns the request; the no-argument constructor leaves it null, and then
         * isContextValid returns true.
         */
        Activity context;

        public BaseCallBack() {
            super();
        }

        public BaseCallBack(Activity context) {
            this.context = context;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        protected boolean isContextValid() {
            // Valid when there is no activity, or when it is not finishing and, on API 17 and
            // later, not destroyed; below API 17 isDestroyed is never called because the condition
            // short-circuits.
            boolean result = context == null || !(context.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed());
            if (!result)
                Logger.log(getClass().getName() + " context is not valid");
            return result;
        }

        /**
         * Successful HTTP response.
         */
        @Override
        public final void onSuccess(final Response response, final T returnType) {
            // Forwards the raw body text together with the parsed model so subclasses get both;
            // because this method is final, subclasses implement only the two-argument form.
            onSuccess(response.getBody(), returnType);
        }

        /**
         * Unsuccessful HTTP response due to network failure,
         * non-2XX status code, or unexpected exception.
         */
        @Override
        public final void onError(WaspError waspError) {
            String errorMessage = waspError.getErrorMessage();
            Logger.log(waspError.toString());
            // Status 0 means no HTTP reply arrived. An unknown host becomes the
            // cannot-reach-network text, and any other code-0 failure becomes the generic server
            // error text.
            switch (waspError.getResponse().getStatusCode()) {
                case 0:
                    if (errorMessage.contains("java.net.UnknownHostException")) {
                        errorMessage = ApplicationSocial.instance.getString(R.string.cannot_reach_to_network);
                    } else {
                        errorMessage = ApplicationSocial.instance.getString(R.string.err_internal_server_error);
                    }
                    break;
                case 500:
                    // A 500 always shows the generic server error text, whatever the server sent.
                    errorMessage = ApplicationSocial.instance.getString(R.string.err_internal_server_error);
                    break;
                default:
                    // Other codes keep Wasp's message, and the reply body is used only when that
                    // message is empty; a 404 with an empty message, for example, shows the body
                    // text. If reading the body throws, the generic text is used and the exception
                    // and body are logged.
                    if (errorMessage.isEmpty()) {
                        try {
                            errorMessage = waspError.getResponse().getBody();
                        } catch (Exception e) {
                            errorMessage = ApplicationSocial.instance.getString(R.string.err_internal_server_error);
                            Logger.e("ServiceCallException", e.getMessage(), e);
                            Logger.log("waspBody", waspError.getBodyAs(new TypeToken<String>() {
                            }.getType()).toString());
                        }
                    }
            }
            // Subclasses receive a single display-ready string rather than the WaspError itself.
            onError(errorMessage);
        }

        public abstract void onSuccess(String body, T responseModel);

        public abstract void onError(String message);
    }

    /**
     * Sends the language and both tokens as form fields, and the reply fills
     * AccountsResponseModel, including the premium and per-network flags.
     */
    @POST("/init")
    @FormUrlEncoded
    WaspRequest init(@Field("language") String language,
                     @Field("token") String token,
                     @Field("notification_token") String notificationToken,
                     BaseCallBack<AccountsResponseModel> callback);

    /**
     * Needs only the token and returns the list of payment packages.
     */
    @POST("/packages")
    @FormUrlEncoded
    WaspRequest getPaymentPlans(@Field("token") String token,
                                BaseCallBack<PaymentPackagesResponeModel> callback);

    /**
     * Posts the platform and bill strings with the token and receives a status and message.
     */
    @POST("/charge")
    @FormUrlEncoded
    WaspRequest charge(@Field("token") String token,
                       @Field("platform") String platform,
                       @Field("bill") String bill,
                       BaseCallBack<ChargingResponseModel> callback);

    /**
     * The three report methods share the /report path and the token, to and device fields. The
     * method called decides which model the reply is parsed into, so the caller picks the one for
     * the network in question.
     */
    @POST("/report")
    @FormUrlEncoded
    WaspRequest getFacebookReport(@Field("token") String token,
                            @Field("to") String to,
                            @Field("device") String device,
                            BaseCallBack<ReportFacebookResponseModel> callback);

    @POST("/report")
    @FormUrlEncoded
    WaspRequest getInstagramReport(@Field("token") String token,
                                  @Field("to") String to,
                                  @Field("device") String device,
                                  BaseCallBack<ReportInstagramResponseModel> callback);

    /**
     * Adds token_secret as a fourth field, the only report call that sends one.
     */
    @POST("/report")
    @FormUrlEncoded
    WaspRequest getTwitterReport(@Field("token") String token,
                                  @Field("to") String to,
                                  @Field("device") String device,
                                  @Field("token_secret") String token_secret,
                                  BaseCallBack<ReportTwitterResponseModel> callback);



}
