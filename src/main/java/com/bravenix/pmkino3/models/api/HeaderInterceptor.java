/*
 * OkHttp interceptor that stamps each outgoing request with timestamp, client-version and
 * User-Agent headers and then rewrites the response headers. Subclasses supply the two version
 * strings. Image responses get a fixed cache lifetime. Every response has its ETag, Last-Modified,
 * Expires and Date headers removed before it goes back up the chain.
 */
package com.bravenix.pmkino3.models.api;

import com.bravenix.pmkino3.utils.LibraryUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public abstract class HeaderInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();

    // Setup custom headers
    long timestamp = LibraryUtil.utcNow().toEpochSecond() * 1000;

    Request.Builder builder = request.newBuilder();
    builder.addHeader("X-Timestamp", String.valueOf(timestamp));

    // Client version header
    builder.addHeader("X-Pmkino-Client-Version", getVersion());

    // Setup user agent string
    builder.removeHeader("User-Agent");
    builder.addHeader("User-Agent", "pmkino-android/" + getVersionWithCode());

    // Execute request
    Response response = chain.proceed(builder.build());

    // The "" default makes a missing Content-Type count as not an image instead of failing on
    // null.
    boolean isImage = response.header("Content-Type", "").contains("image/");

    if (!isImage) {
      String setCookieHeader = response.header("Set-Cookie");
      if (setCookieHeader != null) {
        // Only logs that a cookie arrived, never its value.
        Timber.w("%s#intercept(): Updated cookie", this);
      }
    }

    // Tame cache headers for image requests
    if (isImage) {
      Response.Builder responseBuilder = response.newBuilder();
      responseBuilder.removeHeader("Cache-Control");
      // 259200 seconds is 72 hours, or 3 days.
      responseBuilder.addHeader("Cache-Control", "max-age=259200");

      response = responseBuilder.build();
    }

    Response.Builder responseBuilder = response.newBuilder();
    responseBuilder.removeHeader("ETag");
    responseBuilder.removeHeader("Last-Modified");
    responseBuilder.removeHeader("Expires");
    responseBuilder.removeHeader("Date");

    return responseBuilder.build();
  }

  protected abstract String getVersion();

  protected abstract String getVersionWithCode();
}
