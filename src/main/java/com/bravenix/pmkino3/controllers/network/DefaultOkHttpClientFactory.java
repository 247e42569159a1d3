/*
 * Builds one baseline OkHttp client at construction and hands out variants of it that differ only
 * in their read and connect timeouts. The baseline has an optional 25 MiB disk cache in the app
 * cache directory and an optional custom SSL socket factory. It also carries an error-handling
 * interceptor, header and auth network interceptors, any extra setup a subclass adds, and header
 * logging in debug builds. Clients from newClient share the baseline's cache, so evictCache clears
 * cached responses for all of them.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.models.api.AuthInterceptor;
import com.bravenix.pmkino3.models.api.ErrorHandlingInterceptor;
import com.bravenix.pmkino3.models.api.HeaderInterceptor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public abstract class DefaultOkHttpClientFactory implements OkHttpClientFactory {

  protected final Pmkino3App app;
  private final OkHttpClient defaultHttpClient;

  public DefaultOkHttpClientFactory(Pmkino3App app,
                                    EventStream eventStream,
                                    AuthManager authManager,
                                    SSLSocketFactory sslSocketFactory) {
    this.app = app;
    defaultHttpClient = createBaselineHttpClient(app, eventStream, authManager, sslSocketFactory);
  }

  @Override
  public OkHttpClient newClient(long idealTimeout) {
    // newBuilder keeps the baseline's interceptors, cache and connection pool, so each client made
    // here is cheap. Timeouts are in milliseconds; for example, 15000 gives 15 s for both reading
    // and connecting.
    OkHttpClient.Builder client = defaultHttpClient.newBuilder();
    client.readTimeout(idealTimeout, TimeUnit.MILLISECONDS);
    client.connectTimeout(idealTimeout, TimeUnit.MILLISECONDS);
    return client.build();
  }


  @Override
  public void evictCache() {
    File cacheDir = app.getCacheDir();
    if (cacheDir != null) {
      try {
        Cache cache = defaultHttpClient.cache();
        // There is nothing to evict when the client was built without a cache, and a failure in
        // evictAll is only logged.
        if (cache != null) cache.evictAll();
      } catch (IOException e) {
        Timber.e(e);
      }
    }
  }


  private OkHttpClient createBaselineHttpClient(Pmkino3App app,
                                                EventStream eventStream,
                                                AuthManager authManager,
                                                SSLSocketFactory sslSocketFactory) {
    OkHttpClient.Builder client = new OkHttpClient.Builder();

    File cacheDir = app.getCacheDir();
    if (cacheDir != null) {
      // 25 * 1024 * 1024 = 26,214,400 bytes, the most the cache may hold.
      client.cache(new Cache(cacheDir, 25 * 1024 * 1024));
    }

    if (sslSocketFactory != null) client.sslSocketFactory(sslSocketFactory);

    // Added as an application interceptor, it runs once per call, outside redirects and retries
    // and before the network interceptors below.
    client.addInterceptor(new ErrorHandlingInterceptor(eventStream));
    // Network interceptors run in the order added: headers, then auth, then any added by a
    // subclass, then logging. Logging comes last so it sees the headers the earlier ones set.
    client.addNetworkInterceptor(getHeaderInterceptor());
    client.addNetworkInterceptor(new AuthInterceptor(authManager));

    // Subclass hook that runs after the standard interceptors and before logging is attached.
    onConfigureHttpClient(client);

    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(s -> Timber.tag("API").v(s));
    // Logs request and response headers under the API tag only when the app info reports a debug
    // build, and otherwise logs nothing.
    httpLoggingInterceptor.setLevel((app.getAppInfo().getDebug())
        ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
    client.addNetworkInterceptor(httpLoggingInterceptor);

    return client.build();
  }

  protected void onConfigureHttpClient(OkHttpClient.Builder builder) { }

  /**
   * Invoked during construction, before any subclass constructor body has run.
   */
  protected abstract HeaderInterceptor getHeaderInterceptor();

}
