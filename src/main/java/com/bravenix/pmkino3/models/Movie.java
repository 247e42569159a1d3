package com.bravenix.pmkino3.models;

import static com.bravenix.util.PMUtil.isNullOrEmpty;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * Encapsulates a movie.
 */
@JsonObject
public class Movie implements Parcelable {

	/**
	 * An orderIndex of 0 is treated as unset and sorts after every real index. For example, 3, 0,
	 * 1 orders as 1, 3, 0, and two zeros compare equal.
	 */
	public static final Comparator<Movie>	BY_ORDER_INDEX	= (movie1, movie2) -> {
		int index1 = movie1.orderIndex;
		int index2 = movie2.orderIndex;
		if (index1 == 0) index1 = Integer.MAX_VALUE;
		if (index2 == 0) index2 = Integer.MAX_VALUE;
		return index1 < index2 ? -1 : index1 == index2 ? 0 : 1;
	};

	/**
	 * Both titles must be non-null. The comparison is case-sensitive String ordering.
	 */
	public static final Comparator<Movie>	ALPHABETICALLY	= (movie1, movie2) -> movie1.getTitle().compareTo(movie2.getTitle());

	/**
	 * Parcel reading and writing are delegated to Postman, which uses Movie$$Parceler.
	 */
	public static final Creator<Movie>		CREATOR			= Postman.getCreator(Movie.class);

	// region Serialized Fields

	@JsonField(name = "filmID")
	long			id;

	@JsonField(name = "order")
	int			orderIndex;

	@JsonField(name = "weekAtTheater")
	int			weekAtTheater;

	@JsonField(name = "productionYear")
	int			yearOfProduction;

	@JsonField(name = "length")
	int			length;

	@JsonField(name = "fsk")
	FskRating	fskRating;

	@JsonField(name = "trailerURL")
	String		urlTrailer;

	@JsonField(name = "ambientURL")
	String		urlAmbient;

	@JsonField(name = "posterURL")
	String		urlPoster;

	@JsonField(name = "imageURLs")
	List<String>	imageURLs;

	@JsonField(name = "title")
	String		title;

	@JsonField(name = "teaser")
	String		teaser;

	@JsonField(name = "origTitle")
	String		titleOriginal;

	@JsonField(name = "startingDate")
	String		startingDate;

	@JsonField(name = "productionCountry")
	String		country;

	@JsonField(name = "description")
	String		description;

	@JsonField(name = "isEvent")
	boolean		event;

	@JsonField(name = "genres")
	List<String>	genreNames;

	@JsonField(name = "actors")
	List<Actor>	actors;

	@JsonField(name = "performances")
	List<Performance>	performances;

	@JsonField(name = "ratingSummaries")
	List<RatingSummary> ratingSummaries;

	// endregion

	// region Deserialized Fields

	List<Genre>			genres;

	// Lookup table for performances by date
	Map<LocalDate,int[]> performancesByDate;

	// endregion

	// region Accessor Methods

	/** @return movie ID */
	public long getId() {
		return id;
	}

	/** @return movie title */
	public String getTitle() {
		return title;
	}

	/** @return movie teaser */
	public Optional<String> getTeaser() {
		if (isNullOrEmpty(teaser))
			return Optional.empty();
		return Optional.of(teaser);
	}

	/** @return production country */
	public String getCountry() {
		return country;
	}

	/** @return year of production */
	public int getYear() {
		return yearOfProduction;
	}

	/** @return FSK rating */
	public FskRating getFskRating() {
		return fskRating;
	}

	/** @return film description */
	public String getDescription() {
		return description;
	}

	/** @return whether this is an event, rather than a regular movie */
	public boolean isEvent() {
		return event;
	}

	/** @return length (playtime) */
	public int getLength() {
		return length;
	}

	/** @return poster URL */
	public Optional<String> getPosterUrl() {
		if (isNullOrEmpty(urlPoster))
			return Optional.empty();
		return Optional.of(urlPoster);
	}

	/** @return picture URL */
	public Optional<String> getPictureUrl() {
		if(imageURLs == null || imageURLs.isEmpty())
			return Optional.empty();
		String pictureUrl = imageURLs.get(0);
		if(isNullOrEmpty(pictureUrl))
			return Optional.empty();
		else
			return Optional.of(pictureUrl);
	}

	/** @return number of week movie has been at the theater */
	public int getWeekAtTheater() {
		return weekAtTheater;
	}

	/** @return ambient movie URL */
	public Optional<String> getAmbientUrl() {
		if (isNullOrEmpty(urlAmbient))
			return Optional.empty();
		return Optional.of(urlAmbient);
	}

	/** @return genres */
	public List<Genre> getGenres() {
		// Genres are derived data, rebuilt on demand for instances that did not come from JSON
		// parsing.
		if (genres == null)
			postDeserialize();
		return genres;
	}

	/** @return genre names as parsed */
	public List<String> getGenreNames() {
		return genreNames;
	}

	/** @return movie list of actors (or empty if none found) */
	public Optional<List<Actor>> getActors() {
		if (actors != null && actors.size() > 0)
			return Optional.of(actors);
		return Optional.empty();
	}

	public List<RatingSummary> getRatingSummaries() {
		return ratingSummaries;
	}

	/** @return list of all available performances */
	public List<Performance> getPerformances() {
		return performances;
	}

	/** Replaces the performances and rebuilds the lookup table */
	public void setPerformances(List<Performance> performances) {
		// A null list does not rebuild performancesByDate, so the previous index is kept.
		if (performances == null)
			this.performances = null;
		else {
			this.performances = performances;
			postDeserialize();
		}
	}

	/** Return list of all performances for given date (possibly empty) */
	public List<Performance> getPerformancesOnDate(LocalDate date) {
		// Built lazily for instances restored from a Parcel.
		if (performancesByDate == null)
			postDeserialize();
		if (!performancesByDate.containsKey(date))
			return Collections.emptyList();
		int[] startAndLength = performancesByDate.get(date);
		// Returns a read-only view into the sorted performances. Offsets are valid only while that
		// list is unchanged. For example, entries {0, 2} and {2, 1} map to indices 0-1 and 2.
		return Collections.unmodifiableList(performances.subList(startAndLength[0], startAndLength[0] + startAndLength[1]));
	}

	/** Return list of all performances starting within given time range (possibly empty) */
	public List<Performance> getPerformancesInTimeRange(TimeRange range) {
		// performances must be non-null here. Unlike the date lookups, this method does not
		// trigger postDeserialize.
		return Stream.of(performances)
				.filter(p -> range.isContained(p.getStart()))
				.collect(Collectors.toList());
	}

	/** @return performance dates (chronologically in sorted order) */
	public List<LocalDate> getPerformanceDates() {
		if (performancesByDate == null)
			postDeserialize();
		List<LocalDate> dates = PMUtil.setToList(performancesByDate != null ? performancesByDate.keySet() : Collections.emptySet());
		Collections.sort(dates);
		return Collections.unmodifiableList(dates);
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public Optional<String> getTrailerUrl() {
		if (isNullOrEmpty(urlTrailer))
			return Optional.empty();
		return Optional.of(urlTrailer);
	}

	public Optional<String> getOVTitle() {
		if (isNullOrEmpty(titleOriginal))
			return Optional.empty();
		return Optional.of(titleOriginal);
	}

	public Optional<LocalDate> getStartingDate() {
		List<LocalDate> dates = getPerformanceDates();
		// Comes from the earliest remaining performance, not from the startingDate string field.
		// It is empty once every performance has started.
		LocalDate date = (dates.isEmpty()) ? null : dates.get(0);
		return Optional.ofNullable(date);
	}

	// endregion

	@OnJsonParseComplete
	void postDeserialize() {
		// A trailer URL without an http or https scheme is dropped, so getTrailerUrl reports it as
		// empty.
		if (!isNullOrEmpty(urlTrailer)) {
			if (!urlTrailer.startsWith("http://") && !urlTrailer.startsWith("https://"))
				urlTrailer = null;
		}

		// After this block every list is non-null, so the loops below need no null checks.
		if (performances == null)
			performances = Collections.emptyList();

		if (genreNames == null)
			genreNames = Collections.emptyList();

		if (actors == null)
			actors = Collections.emptyList();

		if (ratingSummaries == null)
			ratingSummaries = Collections.emptyList();

		genres = new ArrayList<>(genreNames.size());
		for (String name : genreNames) {
			Genre genre = Genre.from(name);
			genres.add(genre);
		}

		// Filter out performances that have already started
		ZonedDateTime now = Time.zonedDateTimeNow();
		// "Historical" covers any performance whose start is before now, including one that is
		// currently running. Removal happens before sorting so that the index offsets refer to the
		// filtered list.
		List<Performance> historicalPerformances = new ArrayList<>(performances.size());
		for (Performance performance : performances) {
			if (performance.getStart().isBefore(now))
				historicalPerformances.add(performance);
		}
		performances.removeAll(historicalPerformances);
		// Sorting must precede the grouping loop, which assumes all performances of one date are
		// contiguous.
		Collections.sort(performances, Performance.CHRONOLOGICAL);

		// Generate lookup table for dates. Performances are now sorted by (start) time.
		performancesByDate = new HashMap<>(performances.size());
		LocalDate currentDate = null;
		int dateStartIndex = 0;
		int dateCount = 0;
		for (int i = 0; i < performances.size(); i++) {
			Performance p = performances.get(i);
			LocalDate date = p.getStart().toLocalDate();
			// Extends the current run on the same date. A new date closes the previous run as
			// {start, count}. Example: dates D1, D1, D2 give D1 = {0, 2} and D2 = {2, 1}.
			if (currentDate == null || date.isEqual(currentDate)) {
				dateCount += 1;
			} else {
				int[] startAndLength = new int[] { dateStartIndex, dateCount };
				performancesByDate.put(currentDate, startAndLength);
				dateStartIndex = i;
				dateCount = 1;
			}
			currentDate = date;
		}

		// Add last date
		if (currentDate != null) {
			int[] startAndLength = new int[] { dateStartIndex, dateCount };
			performancesByDate.put(currentDate, startAndLength);
		}
	}

	// region Parcelable implementation

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int unusedFlags) {
		Postman.writeToParcel(this, dest);
	}

	// endregion

}
