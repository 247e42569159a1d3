/*
 * Copies a Movie into an Android Parcel and back by packing each field into a single Bundle under
 * its Java field name, writing that Bundle, and unpacking it in readFromParcel. Lists go through
 * Postman's CollectionBundler, and the FskRating enum travels as its constant name. Only the
 * serialized fields are stored; the derived genres and date lookup are not rebuilt here, and
 * getGenres, getPerformancesOnDate and getPerformanceDates call postDeserialize when they find
 * them missing. newArray supports the Parcelable Creator obtained through Postman.
 */
package com.bravenix.pmkino3.models;

import android.os.Bundle;
import android.os.Parcel;

import com.workday.postman.parceler.Parceler;

public final class Movie$$Parceler implements Parceler<Movie> {

	/**
	 * Keys here and in readFromParcel must match exactly; renaming one on only one side silently
	 * loses that field, because missing keys read back as null, 0 or false.
	 */
	@Override public void writeToParcel(Movie input, Parcel parcel) {
		Bundle bundle = new Bundle();
		bundle.putLong("id", input.id);
		bundle.putInt("orderIndex", input.orderIndex);
		bundle.putInt("weekAtTheater", input.weekAtTheater);
		bundle.putInt("yearOfProduction", input.yearOfProduction);
		bundle.putInt("length", input.length);
		// A null rating writes no key, so readFromParcel leaves the field null; otherwise the
		// enum's name() is stored.
		com.bravenix.pmkino3.models.FskRating tmpFskRating = input.fskRating;
		if(tmpFskRating != null)
			bundle.putString("fskRating", tmpFskRating.name());
		bundle.putString("urlTrailer", input.urlTrailer);
		bundle.putString("urlAmbient", input.urlAmbient);
		bundle.putString("urlPoster", input.urlPoster);
		java.util.List<java.lang.String> tmpImageURLs = input.imageURLs;
		// A null list writes no entry, and readFromParcel detects this with containsKey, so the
		// field stays null instead of becoming an empty list.
		if(tmpImageURLs != null)
			com.workday.postman.parceler.CollectionBundler.writeCollectionToBundle(tmpImageURLs, bundle, java.lang.String.class, "imageURLs");
		bundle.putString("title", input.title);
		bundle.putString("teaser", input.teaser);
		bundle.putString("titleOriginal", input.titleOriginal);
		bundle.putString("startingDate", input.startingDate);
		bundle.putString("country", input.country);
		bundle.putString("description", input.description);
		bundle.putBoolean("event", input.event);
		java.util.List<java.lang.String> tmpGenreNames = input.genreNames;
		if(tmpGenreNames != null)
			com.workday.postman.parceler.CollectionBundler.writeCollectionToBundle(tmpGenreNames, bundle, java.lang.String.class, "genreNames");
		java.util.List<com.bravenix.pmkino3.models.Actor> tmpActors = input.actors;
		if(tmpActors != null)
			com.workday.postman.parceler.CollectionBundler.writeCollectionToBundle(tmpActors, bundle, com.bravenix.pmkino3.models.Actor.class, "actors");
		java.util.List<com.bravenix.pmkino3.models.Performance> tmpPerformances = input.performances;
		if(tmpPerformances != null)
			com.workday.postman.parceler.CollectionBundler.writeCollectionToBundle(tmpPerformances, bundle, com.bravenix.pmkino3.models.Performance.class, "performances");
		java.util.List<com.bravenix.pmkino3.models.RatingSummary> tmpRatingSummaries = input.ratingSummaries;
		if(tmpRatingSummaries != null)
			com.workday.postman.parceler.CollectionBundler.writeCollectionToBundle(tmpRatingSummaries, bundle, com.bravenix.pmkino3.models.RatingSummary.class, "ratingSummaries");
		// The whole Movie becomes one Bundle value in the parcel, so readFromParcel has to read
		// back exactly one bundle.
		parcel.writeBundle(bundle);
	}

	@Override public Movie readFromParcel(Parcel parcel) {
		Movie output = new Movie();
		Bundle bundle = parcel.readBundle();
		// Sets the loader the bundle uses when it unpacks values of app classes, such as the
		// Actor, Performance and RatingSummary elements.
		bundle.setClassLoader(Movie.class.getClassLoader());
		output.id = bundle.getLong("id");
		output.orderIndex = bundle.getInt("orderIndex");
		output.weekAtTheater = bundle.getInt("weekAtTheater");
		output.yearOfProduction = bundle.getInt("yearOfProduction");
		output.length = bundle.getInt("length");
		java.lang.String tmpFskRating = bundle.getString("fskRating");
		if(tmpFskRating != null)
			output.fskRating = com.bravenix.pmkino3.models.FskRating.valueOf(tmpFskRating);
		output.urlTrailer = bundle.getString("urlTrailer");
		output.urlAmbient = bundle.getString("urlAmbient");
		output.urlPoster = bundle.getString("urlPoster");
		// Each list is rebuilt into a fresh ArrayList, so the result can be modified even if the
		// written list could not.
		if(bundle.containsKey("imageURLs")) {
			java.util.List<java.lang.String> tmpImageURLs = new java.util.ArrayList<java.lang.String>();
			com.workday.postman.parceler.CollectionBundler.readCollectionFromBundle(tmpImageURLs, bundle, java.lang.String.class, "imageURLs");
			output.imageURLs = tmpImageURLs;
		}
		output.title = bundle.getString("title");
		output.teaser = bundle.getString("teaser");
		output.titleOriginal = bundle.getString("titleOriginal");
		output.startingDate = bundle.getString("startingDate");
		output.country = bundle.getString("country");
		output.description = bundle.getString("description");
		output.event = bundle.getBoolean("event");
		if(bundle.containsKey("genreNames")) {
			java.util.List<java.lang.String> tmpGenreNames = new java.util.ArrayList<java.lang.String>();
			com.workday.postman.parceler.CollectionBundler.readCollectionFromBundle(tmpGenreNames, bundle, java.lang.String.class, "genreNames");
			output.genreNames = tmpGenreNames;
		}
		if(bundle.containsKey("actors")) {
			java.util.List<com.bravenix.pmkino3.models.Actor> tmpActors = new java.util.ArrayList<com.bravenix.pmkino3.models.Actor>();
			com.workday.postman.parceler.CollectionBundler.readCollectionFromBundle(tmpActors, bundle, com.bravenix.pmkino3.models.Actor.class, "actors");
			output.actors = tmpActors;
		}
		if(bundle.containsKey("performances")) {
			java.util.List<com.bravenix.pmkino3.models.Performance> tmpPerformances = new java.util.ArrayList<com.bravenix.pmkino3.models.Performance>();
			com.workday.postman.parceler.CollectionBundler.readCollectionFromBundle(tmpPerformances, bundle, com.bravenix.pmkino3.models.Performance.class, "performances");
			output.performances = tmpPerformances;
		}
		if(bundle.containsKey("ratingSummaries")) {
			java.util.List<com.bravenix.pmkino3.models.RatingSummary> tmpRatingSummaries = new java.util.ArrayList<com.bravenix.pmkino3.models.RatingSummary>();
			com.workday.postman.parceler.CollectionBundler.readCollectionFromBundle(tmpRatingSummaries, bundle, com.bravenix.pmkino3.models.RatingSummary.class, "ratingSummaries");
			output.ratingSummaries = tmpRatingSummaries;
		}
		return output;
	}

	/**
	 * Used by the Creator to allocate Movie arrays, with all entries left null.
	 */
	@Override public Movie[] newArray(int size) {
		return new Movie[size];
	}
}
