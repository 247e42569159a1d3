package com.bravenix.pmkino3.models;

import android.content.Context;

import androidx.collection.ArrayMap;

import de.eifelkinopruem.android.R;

import java.util.Collections;
import java.util.Map;

public final class GenreName {
    private static final Map<Genre, Integer> MAPPINGS;

    static {
        Map<Genre, Integer> resIdToGenre = new ArrayMap<>(Genre.values().length);
        resIdToGenre.put(Genre.ACTION, R.string.enum_genre_action);
        resIdToGenre.put(Genre.ADAPTATION, R.string.enum_genre_adaptation);
        resIdToGenre.put(Genre.ADVENTURE, R.string.enum_genre_adventure);
        resIdToGenre.put(Genre.ANIMATION, R.string.enum_genre_animation);
        resIdToGenre.put(Genre.COMEDY, R.string.enum_genre_comedy);
        resIdToGenre.put(Genre.CRIME, R.string.enum_genre_crime);
        resIdToGenre.put(Genre.DOCUMENTARY, R.string.enum_genre_documentary);
        resIdToGenre.put(Genre.DRAMA, R.string.enum_genre_drama);
        resIdToGenre.put(Genre.EXPERIMENTAL, R.string.enum_genre_experimental);
        resIdToGenre.put(Genre.FANTASY, R.string.enum_genre_fantasy);
        resIdToGenre.put(Genre.HORROR, R.string.enum_genre_horror);
        resIdToGenre.put(Genre.MUSIC, R.string.enum_genre_music);
        resIdToGenre.put(Genre.OTHER, R.string.enum_genre_other);
        resIdToGenre.put(Genre.SCIENCE_FICTION, R.string.enum_genre_sciencefiction);
        resIdToGenre.put(Genre.THRILLER, R.string.enum_genre_thriller);
        resIdToGenre.put(Genre.YOUTH, R.string.enum_genre_youth);

        MAPPINGS = Collections.unmodifiableMap(resIdToGenre);
    }

    public static String of(Context context, Genre genre) {
        Integer resId = MAPPINGS.get(genre);
        if (resId == null) {
            resId = MAPPINGS.get(Genre.OTHER);
        }
        return context.getString(resId);
    }
}
