/*
 * Supplies the platform's default SSL socket factory for injection, cast from the generic
 * SocketFactory that getDefault returns.
 */
package com.bravenix.pmkino3.controllers.network.ssl;

import javax.net.ssl.SSLSocketFactory;

import dagger.Provides;

public class SslModule {
	@Provides
	public SSLSocketFactory provideSslSocketFactory() {
		return (SSLSocketFactory)SSLSocketFactory.getDefault();
	}
}
