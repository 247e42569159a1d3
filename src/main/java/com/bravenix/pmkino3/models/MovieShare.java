/*
 * Collects details of a movie showing through setters and turns them into an ACTION_SEND share
 * intent with toIntent. The message text is built from localized string resources in a fixed
 * order: the subject, the date and time, a seat line chosen by the performance type, the theatre
 * name and an app download line, each followed by a blank line. An image Uri, if one is set, is
 * attached as the stream extra. The image URL is only stored and returned.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.annimon.stream.Optional;

import de.eifelkinopruem.android.R;

public class MovieShare {


    private String movieTitle;
    private String date;
    private String time;
    private String linkStore;
    private Optional<String> imageUrl;
    /**
     * Starts empty so that toIntent can call ifPresent even when setImageUri was never called.
     */
    private Optional<Uri> imageUri = Optional.empty();
    private PerformanceType performanceType;
    private String theatreName;
    private String seats;

    public MovieShare() {
    }

    public MovieShare(final String movieTitle, final Optional<String> imageUrl) {
        this.movieTitle = movieTitle;
        this.imageUrl = imageUrl;
    }

    public void setMovieTitle(final String movieTitle) {
        this.movieTitle = movieTitle;
    }

    public void setImageUri(final Optional<Uri> imageUri) {
        this.imageUri = imageUri;
    }

    public void setLinkStore(final String linkStore) {
        this.linkStore = linkStore;
    }

    public Optional<String> getImageUrl() {
        return imageUrl;
    }

    public void setSeats(final String seats) {
        this.seats = seats;
    }

    /**
     * Sections whose data is missing are left out, except the date line, which falls back to a
     * no-date text. The subject string is used both as the first line of the body and as
     * EXTRA_SUBJECT.
     */
    public Intent toIntent(final Context context) {

        final StringBuffer buf = new StringBuffer();
        final String sendFrom = context.getString(R.string.global_app_label);
        final String subject = context.getString(R.string.share_movie_title, movieTitle, sendFrom);

        buf.append(subject).append("\n\n");

        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time)) {
            buf.append(context.getString(R.string.share_movie_datetime, date, time)).append("\n\n");
        } else {
            buf.append(context.getString(R.string.share_movie_nodate)).append("\n\n");
        }

        // ASSIGNED always yields the free-seats text. CHOOSE yields the reserved-seats text only
        // when seats is non-empty; for example, seats "5, 6" is formatted into
        // share_movie_resseats. A null type adds no seat line.
        String strSeats = null;
        if (null != performanceType) {
            switch (performanceType) {
                case ASSIGNED:
                    strSeats = context.getString(R.string.share_movie_freeseats);
                    break;
                case CHOOSE:
                    if (!TextUtils.isEmpty(seats)) {
                        strSeats = context.getString(R.string.share_movie_resseats, seats);
                    }
                    break;
            }
        }
        if (!TextUtils.isEmpty(strSeats)) {
            buf.append(strSeats).append("\n\n");
        }

        if (!TextUtils.isEmpty(theatreName)) {
            buf.append(context.getString(R.string.share_movie_theatrename, theatreName)).append("\n\n");
        }

        if (!TextUtils.isEmpty(sendFrom) && !TextUtils.isEmpty(linkStore)) {
            // download link with a few information on our App
            buf.append(context.getString(R.string.share_movie_sendfrom, sendFrom, linkStore)).append("\n\n");
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, buf.toString());
        imageUri.ifPresent(uri -> intent.putExtra(Intent.EXTRA_STREAM, uri));
        return intent;
    }

    public void setTheatreName(final String theatreName) {
        this.theatreName = theatreName;
    }

    public void setImageUrl(final Optional<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setPerformanceType(final PerformanceType performanceType) {
        this.performanceType = performanceType;
    }
}
