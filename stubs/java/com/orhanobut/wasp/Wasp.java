// Stand-in for the Wasp HTTP client (not served): create() gives a proxy of a service interface
// whose @POST @FormUrlEncoded methods send their @Field values as a form POST to endpoint + path
// (HttpURLConnection, on a background thread) and call back on the main thread with the body
// parsed by the given parser into the callback's type argument.
package com.orhanobut.wasp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.orhanobut.wasp.http.Field;
import com.orhanobut.wasp.http.POST;
import com.orhanobut.wasp.parsers.GsonParser;
import com.orhanobut.wasp.utils.LogLevel;
import com.orhanobut.wasp.utils.SimpleRequestInterceptor;
import com.orhanobut.wasp.utils.WaspRetryPolicy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Wasp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "wasp");
        thread.setDaemon(true);
        return thread;
    });

    private final String endpoint;
    private final SimpleRequestInterceptor interceptor;
    private final GsonParser parser;

    private Wasp(Builder builder) {
        endpoint = builder.endpoint;
        interceptor = builder.interceptor;
        parser = builder.parser;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    call(method, args);
                    return new WaspRequest();
                });
    }

    @SuppressWarnings("unchecked")
    private void call(Method method, Object[] args) throws IOException {
        StringBuilder form = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length - 1; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Field && args[i] != null) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(((Field) annotation).value(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
                }
            }
        }
        Type[] types = method.getGenericParameterTypes();
        Type type = ((ParameterizedType) types[types.length - 1]).getActualTypeArguments()[0];
        Callback<Object> callback = (Callback<Object>) args[args.length - 1];
        // Only @POST methods with @Field parameters are handled in this stub, unlike Wasp, which
        // also builds GET, PUT and other requests and reads annotations such as @Path and @Query.
        String url = endpoint + method.getAnnotation(POST.class).value();
        EXECUTOR.execute(() -> send(url, form.toString(), type, callback));
    }

    private void send(String url, String form, Type type, Callback<Object> callback) {
        Map<String, String> headers = new LinkedHashMap<>();
        interceptor.onHeadersAdded(headers);
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        WaspRetryPolicy policy = interceptor.getRetryPolicy();
        int timeout = policy.timeoutMs;
        IOException failure = null;
        for (int attempt = 0; attempt <= policy.maxRetries; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
                int status = connection.getResponseCode();
                Response response = new Response(status, read(status >= 400
                        ? connection.getErrorStream() : connection.getInputStream()));
                post(() -> {
                    if (status / 100 == 2) {
                        callback.onSuccess(response, parser.fromBody(response.getBody(), type));
                    } else {
                        callback.onError(new WaspError(response, "", parser));
                    }
                });
                return;
            } catch (IOException e) {
                failure = e;
                timeout += (int) (timeout * policy.backoffMultiplier);
            }
        }
        String message = failure.toString();
        post(() -> callback.onError(new WaspError(new Response(0, null), message, parser)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        return bytes.toString("UTF-8");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {
        private String endpoint;
        private SimpleRequestInterceptor interceptor;
        private GsonParser parser;

        public Builder(Context context) {
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * The log level is ignored in this stub, unlike Wasp, where it turns request logging on or
         * off.
         */
        public Builder setLogLevel(LogLevel logLevel) {
            return this;
        }

        public Builder setRequestInterceptor(SimpleRequestInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setParser(GsonParser parser) {
            this.parser = parser;
            return this;
        }

        public Wasp build() {
            return new Wasp(this);
        }
    }
}
