/*
 * Adds the current api key as a Pmkino-Api-Key header to each outgoing request, and sends the
 * request unchanged when no key is present.
 */
package com.bravenix.pmkino3.models.api;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.auth.AuthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's api key with every request.
 */
public class AuthInterceptor implements Interceptor {

  private final AuthManager authManager;

  public AuthInterceptor(AuthManager authManager) {
    this.authManager = authManager;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    // The key is read on each request, so a sign-in or sign-out affects the next call; header()
    // replaces any Pmkino-Api-Key the request already had.
    Optional<String> apiKey = authManager.currentApiKey();
    if (apiKey.isPresent()) {
      request = request.newBuilder().header("Pmkino-Api-Key", apiKey.get()).build();
    }
    return chain.proceed(request);
  }
}
