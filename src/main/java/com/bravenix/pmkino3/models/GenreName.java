/*
 * Resolves a Genre to its localized display name through a fixed, read-only table from genre to
 * string resource id. The table is built once in the static initializer. of looks up the id and
 * uses OTHER's string when no entry exists.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;

import androidx.collection.ArrayMap;

import de.eifelkinopruem.android.R;

import java.util.Collections;
import java.util.Map;

public final class GenreName {
    private static final Map<Genre, Integer> MAPPINGS;

    static {
        // Sized to the number of constants; all 16 constants get an entry below.
        Map<Genre, Integer> genreToResId = new ArrayMap<>(Genre.values().length);
        genreToResId.put(Genre.ACTION, R.string.enum_genre_action);
        genreToResId.put(Genre.ADAPTATION, R.string.enum_genre_adaptation);
        genreToResId.put(Genre.ADVENTURE, R.string.enum_genre_adventure);
        genreToResId.put(Genre.ANIMATION, R.string.enum_genre_animation);
        genreToResId.put(Genre.COMEDY, R.string.enum_genre_comedy);
        genreToResId.put(Genre.CRIME, R.string.enum_genre_crime);
        genreToResId.put(Genre.DOCUMENTARY, R.string.enum_genre_documentary);
        genreToResId.put(Genre.DRAMA, R.string.enum_genre_drama);
        genreToResId.put(Genre.EXPERIMENTAL, R.string.enum_genre_experimental);
        genreToResId.put(Genre.FANTASY, R.string.enum_genre_fantasy);
        genreToResId.put(Genre.HORROR, R.string.enum_genre_horror);
        genreToResId.put(Genre.MUSIC, R.string.enum_genre_music);
        genreToResId.put(Genre.OTHER, R.string.enum_genre_other);
        genreToResId.put(Genre.SCIENCE_FICTION, R.string.enum_genre_sciencefiction);
        genreToResId.put(Genre.THRILLER, R.string.enum_genre_thriller);
        genreToResId.put(Genre.YOUTH, R.string.enum_genre_youth);

        // Wrapped read-only so the shared table cannot change after class initialization.
        MAPPINGS = Collections.unmodifiableMap(genreToResId);
    }

    public static String of(Context context, Genre genre) {
        Integer resId = MAPPINGS.get(genre);
        // A null genre, or one without an entry, falls back to OTHER's text instead of failing on
        // the unboxing below.
        if (resId == null) {
            resId = MAPPINGS.get(Genre.OTHER);
        }
        // The Integer is unboxed to the int resource id that getString expects.
        return context.getString(resId);
    }
}
