/*
 * Stand-in for converter-logansquare (com.github.aurae.retrofit2, not served): a Retrofit converter factory that reads
 * response bodies and writes request bodies with LoganSquare. It handles LoganSquare's @JsonObject classes (each body of
 * the app's Api is one); for any other type it returns null, so Retrofit asks its next factory.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.NoSuchMapperException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private LoganSquareConverterFactory() {
    }

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private static boolean isJsonObject(Type type) {
        // Parameterized types such as List<T> get no converter here, unlike converter-logansquare,
        // which also converts lists and maps.
        if (!(type instanceof Class)) {
            return false;
        }
        try {
            LoganSquare.mapperFor((Class<?>) type);
            return true;
        } catch (NoSuchMapperException noMapper) {
            return false;
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isJsonObject(type)) {
            return null;
        }
        final Class<?> cls = (Class<?>) type;
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), cls);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isJsonObject(type)) {
            return null;
        }
        return value -> RequestBody.create(MEDIA_TYPE, LoganSquare.serialize(value));
    }
}
