/*
 * Sorts free-text genre labels into fixed genres by looking for each constant's lowercase aliases
 * inside the lowercased input, with OTHER as the fallback.
 */
package com.bravenix.pmkino3.models;

import java.util.Locale;

public enum Genre {
    ACTION("Action", "Actionfilm"),
    ADAPTATION("Buchverfilmung", "Literaturverfilmung", "Book Adaptation", "Adaptation", "Verfilmung"),
    ADVENTURE("Adventure", "Abenteuer"),
    ANIMATION("Animationsfilm", "Animation", "3D Animation", "3D-Animation"),
    COMEDY("Humor", "Comedy", "Komödie"),
    CRIME("Krimi", "Crime"),
    DOCUMENTARY("Dokumentarfilm", "Dokumentation", "Documentation"),
    DRAMA("Drama", "Tragödie"),
    EXPERIMENTAL("Experimentalfilm", "Experimental", "Experiment"),
    FANTASY("Fantasy"),
    HORROR("Horror", "Horrorfilm"),
    MUSIC("Tanzfilm", "Musikfilm", "Tanz"),
    SCIENCE_FICTION("Science Fiction", "Science-Fiction"),
    THRILLER("Thriller"),
    YOUTH("Kinderfilm", "Kinder", "Child Movie", "Jugendfilm", "Jugend", "Youth"),
    OTHER("Andere");

    private final String[] values;

    /**
     * Aliases are lowercased with Locale.US once at construction, so from only has to lowercase
     * its input.
     */
    Genre(String... values) {
        this.values = new String[values.length];

        for (int i = 0; i < values.length; ++i) {
            this.values[i] = values[i].toLowerCase(Locale.US);
        }
    }

    /**
     * The first alias, lowercased, so ACTION returns "action".
     */
    public String getPrimaryValue() {
        return this.values[0];
    }

    /**
     * Declaration order breaks ties, since the first constant with an alias anywhere in the input
     * wins: "Action-Komödie" becomes "action-komödie", which contains "action", so ACTION is
     * returned before COMEDY is tried. A null argument throws NullPointerException.
     */
    public static Genre from(String genre) {
        genre = genre.toLowerCase(Locale.US);

        for (Genre mappedGenre : Genre.values()) {
            for (String mappedGenreName : mappedGenre.values) {
                if (genre.contains(mappedGenreName)) {
                    return mappedGenre;
                }
            }
        }

        return OTHER;
    }
}
