/*
 * Retrofit API whose only call fetches the cinema list as an RxJava Single.
 */
package com.bravenix.pmkino3.controllers.api;

import com.bravenix.pmkino3.models.api.GetCinemas;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface Selector {
    @GET("cinemas")
    Single<GetCinemas> getCinemas();
}
