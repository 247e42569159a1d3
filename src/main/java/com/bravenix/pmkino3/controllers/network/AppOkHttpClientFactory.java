/*
 * Supplies the app's concrete HTTP client factory. It keeps all of the parent's client setup and
 * only picks which header interceptor is installed.
 */
package com.bravenix.pmkino3.controllers.network;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.models.api.AppHeaderInterceptor;
import com.bravenix.pmkino3.models.api.HeaderInterceptor;

import javax.net.ssl.SSLSocketFactory;

public class AppOkHttpClientFactory extends DefaultOkHttpClientFactory {

  public AppOkHttpClientFactory(Pmkino3App app,
                               EventStream eventStream,
                               AuthManager authManager,
                               SSLSocketFactory sslSocketFactory) {
    super(app, eventStream, authManager, sslSocketFactory);
  }

  @Override
  protected HeaderInterceptor getHeaderInterceptor() {
    // Called from the parent constructor while the shared client is built, so it must not depend
    // on any subclass state.
    return new AppHeaderInterceptor();
  }
}
