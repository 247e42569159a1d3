/*
 * Parses a hand-built moviesCombined body with the app's Json helper and checks which performances
 * each movie keeps and in what order, and that a truncated body yields null. setUp must run before
 * any parsing, because it loads the time-zone rules and initializes Time and Json. The dates are
 * computed from the current day, so the expected results do not depend on when the test runs.
 */
package com.bravenix.pmkino3.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravenix.pmkino3.BackendTest;
import com.bravenix.pmkino3.controllers.time.AndroidThreeTenTimeInitializer;
import com.bravenix.pmkino3.models.api.GetMovies;
import com.bravenix.pmkino3.utils.Json;
import com.bravenix.pmkino3.utils.Time;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Clock;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

/** The moviesCombined body as the movie list reads it: movies, their coming performances by date. */
public class MoviesJsonTest extends BackendTest {

	@Before
	public void setUp() {
		// Loads the time-zone data that the ThreeTen date types need before any date is parsed.
		new AndroidThreeTenTimeInitializer().init(RuntimeEnvironment.getApplication());
		// Time reads the system clock in the default zone.
		Time.initialize(Clock::systemDefaultZone);
		Json.initialize();
	}

	@Test
	public void moviesCombinedGivesMoviesWithTheirComingPerformancesByDate() {
		// Dates follow the Berlin zone; yesterday is tomorrow minus two days, so with today as the
		// 10th, tomorrow is the 11th and yesterday the 9th.
		LocalDate tomorrow = LocalDate.now(ZoneId.of("Europe/Berlin")).plusDays(1);
		LocalDate yesterday = tomorrow.minusDays(2);
		String body = "{\"movies\":["
				+ "{\"filmID\":7,\"title\":\"Der Film\",\"fsk\":12,\"genres\":[\"Drama\"],\"performances\":["
				+ "{\"id\":\"p2\",\"type\":\"CHOOSE\",\"theatreID\":\"1\",\"date\":\"" + tomorrow + "\",\"showtime\":\"20:15:00\"},"
				+ "{\"id\":\"p1\",\"type\":\"ASSIGNED\",\"theatreID\":\"2\",\"date\":\"" + tomorrow + "\",\"showtime\":\"17:30:00\"},"
				+ "{\"id\":\"p0\",\"type\":\"CHOOSE\",\"theatreID\":\"1\",\"date\":\"" + yesterday + "\",\"showtime\":\"20:15:00\"}]},"
				+ "{\"filmID\":8,\"title\":\"Demnächst\"}]}";

		List<Movie> movies = Json.from(body, GetMovies.class).getMovies();

		assertEquals(2, movies.size());
		Movie movie = movies.get(0);
		assertEquals(7, movie.getId());
		assertEquals(FskRating.FSK_12, movie.getFskRating());
		// p2 at 20:15 comes before p1 at 17:30 in the body, yet p1 comes first here, so
		// performances on one date are ordered by show time, not by input order.
		List<Performance> coming = movie.getPerformancesOnDate(tomorrow);
		assertEquals(2, coming.size());
		assertEquals("p1", coming.get(0).getId());
		assertEquals(PerformanceType.ASSIGNED, coming.get(0).getType());
		assertEquals("p2", coming.get(1).getId());
		assertEquals(PerformanceType.CHOOSE, coming.get(1).getType());
		// Only tomorrow's two performances remain; p0 from yesterday is dropped.
		assertEquals(2, movie.getPerformances().size());
		// Movie 8 has no performances field at all, yet both lists are empty rather than null.
		assertTrue(movies.get(1).getPerformances().isEmpty());
		assertTrue(movies.get(1).getPerformanceDates().isEmpty());
	}

	@Test
	public void malformedBodyIsRejected() {
		// The body breaks off mid-object; from must return null instead of throwing.
		assertNull(Json.from("{\"movies\":[{\"filmID\":7,\"title\":", GetMovies.class));
	}
}
