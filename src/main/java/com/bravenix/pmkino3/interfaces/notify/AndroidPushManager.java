/*
 * Base push manager that tracks whether the app is subscribed to push notifications and posts
 * notifications on the device. init must run first: it stores the app, config and cinema provider,
 * takes the image loader, storage and schedulers from the app's dependency graph, resets
 * registration to false and creates any missing notification channels. register and unregister
 * update both an in-memory BehaviorSubject, which observers read through registrationStatus, and
 * the stored subscription flag. fire builds a notification, loads optional icon and ambient images
 * when URLs exist, and then posts it through internalFire.
 */
package com.bravenix.pmkino3.interfaces.notify;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.MvpGraph;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.image.ImageLoader;
import com.bravenix.pmkino3.controllers.notify.NotificationConfig;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.notify.Notification;
import com.bravenix.util.PMUtil;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public abstract class AndroidPushManager implements PushManager {
    private Pmkino3App app;
    private NotificationConfig config;
    private CinemaInfoProvider cinemaInfoProvider;
    private ImageLoader imageLoader;
    private Storage storage;
    private RxSchedulers schedulers;

    /**
     * Starting at false lets isRegistered unbox getValue without a null before register runs. The
     * latest value is replayed to every new subscriber of registrationStatus.
     */
    private final BehaviorSubject<Boolean> registrationState = BehaviorSubject.createDefault(false);
    /**
     * A PublishSubject delivers only notifications emitted after a subscriber attaches; earlier
     * ones are not replayed.
     */
    private final PublishSubject<Notification> foregroundNotifications = PublishSubject.create();

    /**
     * Android vibration pattern: no initial delay, then vibrate for 500 ms.
     */
    private static final long[] VIBRATION_PATTERN = new long[]{0, 500};

    @Override
    public void init(Pmkino3App app, NotificationConfig config, CinemaInfoProvider cinemaInfoProvider) {
        this.app = app;
        this.config = config;
        this.cinemaInfoProvider = cinemaInfoProvider;

        // These dependencies are fetched here rather than injected, so every method that uses
        // imageLoader, storage or schedulers needs init to have run first.
        final MvpGraph dagger = Pmkino3App.pmkino3DaggerComponent(app);
        this.imageLoader = dagger.imageLoader();
        this.storage = dagger.storage();
        this.schedulers = dagger.schedulers();

        // Each init resets the in-memory state to false; the stored subscription flag is not
        // touched here.
        registrationState.onNext(false);

        setupNotificationChannelsIfNecessary();
    }

    @Override
    public void destroy() {
        // Unregistering only when registered means destroy leaves the stored flag alone if the
        // manager was already unregistered.
        if (isRegistered()) {
            unregister();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannelsIfNecessary() {
        // Channels are created only when the PMUtil API-level check for O passes. The filter skips
        // categories whose channel id already exists, so repeated init calls do not recreate
        // channels.
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.O)) {
            NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

            Stream.of(Notification.Category.values())
                    .filter(category -> notificationManager.getNotificationChannel(category.channelId) == null)
                    .map(category -> new NotificationChannel(
                            category.channelId,
                            config.getCategoryName(category),
                            category.importance))
                    .forEach(notificationManager::createNotificationChannel);
        }
    }

    @Override
    public void register() {
        // Observers are notified first, then the stored flag is persisted, so the in-memory state
        // and the stored flag switch together.
        registrationState.onNext(true);
        storage.setSubscribedToPushNotifications(true);
    }

    @Override
    public void unregister() {
        registrationState.onNext(false);
        storage.setSubscribedToPushNotifications(false);
    }

    @Override
    public boolean isRegistered() {
        return registrationState.getValue();
    }

    @Override
    public Observable<Boolean> registrationStatus() {
        return registrationState;
    }

    @Override
    public Observable<Notification> foregroundNotifications() {
        return foregroundNotifications;
    }

    @Override
    public final void initializeForCinema(Cinema cinema) {
        // Any current registration is dropped first and restored only if consent is stored. For
        // example, a registered manager with no stored consent ends up unregistered with the
        // stored flag set to false.
        if (isRegistered()) {
            unregister();
        }
        if (storage.isPushNotificationConsentGiven()) {
            register();
        }
    }

    @Override
    public boolean fire(Notification notification) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(app);

        // The builder uses the category's channel id, the same id used when the channel was
        // created in setupNotificationChannelsIfNecessary.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(app, notification.category.channelId);

        // Priority is taken from the same category importance value that was used to create the
        // channel.
        builder.setPriority(notification.category.importance);
        builder.setContentTitle(notification.title);
        builder.setContentText(notification.message);

        // BigTextStyle lets long messages expand. internalFire may replace it with a big picture
        // style.
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notification.message);
        builder.setStyle(bigTextStyle);

        builder.setColor(config.getColor());
        builder.setSmallIcon(config.getDefaultIcon());
        builder.setVibrate(VIBRATION_PATTERN);
        builder.setAutoCancel(false);
        // The LED uses the config color and stays on for 1000 ms, then off for 3000 ms.
        builder.setLights(config.getColor(), 1000, 3000);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        // When the notification names a movie, its id is placed on the launch intent under the
        // pntf_mvid extra.
        Intent intent = config.getLaunchIntent();
        if (notification.movieId.isPresent()) {
            intent.putExtra("pntf_mvid", notification.movieId.get());
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching earlier PendingIntent and
        // replaces its extras, so the latest movie id wins.
        PendingIntent pendingIntent = PendingIntent.getActivity(app, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // Images are loaded only when at least one URL is present. The list always holds two
        // entries, icon then ambient, with null for any URL that is absent.
        if (notification.iconUrl.isPresent() || notification.ambientUrl.isPresent()) {
            Single
                    .<List<Bitmap>>create(emitter -> {
                        try {
                            final Bitmap iconBitmap = notification.iconUrl.isPresent()
                                    ? imageLoader.load(notification.iconUrl.get()).intoBitmap()
                                    : null;
                            final Bitmap ambientBitmap = notification.ambientUrl.isPresent()
                                    ? imageLoader.load(notification.ambientUrl.get()).intoBitmap()
                                    : null;
                            List<Bitmap> bitmaps = new ArrayList<>();
                            bitmaps.add(iconBitmap);
                            bitmaps.add(ambientBitmap);
                            emitter.onSuccess(bitmaps);
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    })
                    .compose(schedulers.<List<Bitmap>>applySingle())
                    .subscribe(
                            (bitmaps) -> internalFire(notificationManager, notification, builder, bitmaps.get(0), bitmaps.get(1)),
                            error -> internalFire(notificationManager, notification, builder, null, null)
                    );
        } else {
            internalFire(notificationManager, notification, builder, null, null);
        }

        return true;
    }

    @Override
    public Cinema getCinema() {
        // Returns null when the provider has no cinema.
        return cinemaInfoProvider.getCinema().orElse(null);
    }

    private void internalFire(NotificationManagerCompat notificationManager, Notification notification, NotificationCompat.Builder builder, Bitmap iconBitmap, Bitmap ambientBitmap) {
        // A missing icon bitmap leaves the large icon unset.
        if (iconBitmap != null) {
            builder.setLargeIcon(iconBitmap);
        }

        // Big picture only when the message is short enough to fit as summary
        if (ambientBitmap != null && notification.message.length() < 35) {
            // Example: a 20-character message gets the big picture, with the message shown as the
            // summary. A 40-character message keeps the BigTextStyle set in fire.
            final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(ambientBitmap);
            bigPictureStyle.setBigContentTitle(notification.title);
            bigPictureStyle.setSummaryText(notification.message);
            builder.setStyle(bigPictureStyle);
        }

        final NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        // The wearable background is the icon bitmap, which is null when no icon was loaded.
        wearableExtender.setBackground(iconBitmap);
        wearableExtender.setHintContentIntentLaunchesActivity(true);
        wearableExtender.setHintAmbientBigPicture(true);
        builder.extend(wearableExtender);

        // With the fixed id 1, each posted notification replaces the previous one instead of
        // stacking.
        int nid = 1;
        notificationManager.notify(nid, builder.build());
    }

    @Override
    public boolean isAvailable() {
        // Reports availability unconditionally, with no device or service check.
        return true;
    }
}
