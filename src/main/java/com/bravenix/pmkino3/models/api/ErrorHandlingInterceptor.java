/*
 * Wraps each OkHttp call and turns HTTP failures and network errors into app events or exceptions.
 * intercept sends the request; if the reply is 504, it closes that reply and retryWithoutCache
 * resends the request once without its Cache-Control header. handleResponse then checks the
 * status. A 403 or a 418 emits an event on the shared EventStream and lets the response through,
 * while any other status outside 200–399 throws an ApiException built from the parsed error body.
 * Socket timeouts and unknown hosts emit their own events before the exception is rethrown.
 */
package com.bravenix.pmkino3.models.api;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.models.event.ConnectionTimeout;
import com.bravenix.pmkino3.models.event.DeviceTimeInvalid;
import com.bravenix.pmkino3.models.event.LoginRequired;
import com.bravenix.pmkino3.models.event.NoConnection;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.pmkino3.utils.Json;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSource;

public final class ErrorHandlingInterceptor implements Interceptor {

  private final EventStream eventStream;

  public ErrorHandlingInterceptor(EventStream eventStream) {
    this.eventStream = eventStream;
  }

  @Override public Response intercept(Chain chain) throws IOException {

    try {
      Response response = chain.proceed(chain.request());
      // OkHttp answers 504 when a request limited to the cache finds no cached entry, so this case
      // falls back to the network.
      if (response.code() == 504) {
        // Closes the first response before the retry to release its body and connection.
        response.close();
        response = retryWithoutCache(chain);
      }
      handleResponse(response);
      return response;
    } catch (Exception e) {
      if (e instanceof SocketTimeoutException) {
        eventStream.emit(new ConnectionTimeout());
      } else if (e instanceof UnknownHostException) {
        eventStream.emit(new NoConnection());
      }
      throw e;
    }
  }

  private void handleResponse(Response response) throws IOException {

    int code = response.code();

    // Redirect codes 300–399 count as success here; only 1xx codes and codes of 400 or above are
    // parsed as errors.
    if (code < 200 || code >= 400) {

      BufferedSource source = response.body().source();
      // Buffers the whole body. Reading a clone of the buffer leaves the original bytes in place,
      // so later readers of the response still get the full body.
      source.request(Long.MAX_VALUE);
      Charset UTF8 = Charset.forName("UTF-8");
      ErrorResponse errorResponse =
          Json.from(source.buffer().clone().readString(UTF8), ErrorResponse.class);

      switch (code) {
        case 403:
          eventStream.emit(new LoginRequired());
          break;
        case 418:
          eventStream.emit(new DeviceTimeInvalid());
          break;
        // Any other failing code, for example 404 or 500, becomes an ApiException that carries the
        // parsed body.
        default:

          throw new ApiException(errorResponse);
      }
    }
  }

  private Response retryWithoutCache(Chain chain) throws IOException {
    // retry without the cache-only header
    Request request = chain.request();
    Request.Builder builder = request.newBuilder();
    builder.removeHeader("Cache-Control");
    Response response = chain.proceed(builder.build());

    // A second 504 means the resent request also failed, and it surfaces as an IOException.
    if (response.code() == 504) {
      response.close();
      throw new IOException("no cached entry");
    }

    return response;
  }
}
