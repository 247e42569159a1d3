package com.bravenix.pmkino3.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.FileProvider;

import com.bravenix.pmkino3.models.CalendarEntry;
import com.bravenix.pmkino3.models.Passbook;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

/**
 * Helper for exporting PMKino purchases to other apps.
 *
 */
public final class Export {

    /**
     * Returns an intent which inserts the given calendar entry.
     *
     * @param context Mayve context.
     * @param entry   Calendar entry to export.
     * @return An intent which inserts the given calendar entry.
     */
    public static Intent createCalendarExportIntent(Context context, CalendarEntry entry) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        // The intent only pre-fills an insert form in the calendar app. Nothing is stored until
        // the user saves it there, and the event is marked busy.
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, KinoUtil.dateTimeToMillis(entry.startTime()));
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, KinoUtil.dateTimeToMillis(entry.endTime()));
        intent.putExtra(CalendarContract.Events.TITLE, entry.title(context));
        intent.putExtra(CalendarContract.Events.DESCRIPTION, entry.description(context));
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, entry.address(context));
        intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
        return intent;
    }

    /**
     * Returns <tt>true</tt> if a Passbook app can handle an intent,
     * <tt>false</tt> otherwise.
     *
     * @param context Maybe context.
     * @return <tt>true</tt> if a Passbook app can handle an intent,
     * <tt>false</tt> otherwise.
     */
    public static boolean canHandlePassbook(Context context) {
        // The file URI is never opened. It only gives the query a data URI to match together with
        // the pass MIME type.
        Intent intent = createPassbookIntent(Uri.parse("file://mock.pkpass"));
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        return !resInfoList.isEmpty();
    }

    /**
     * Tries to launch an activity which can handle .pkpass files.
     *
     * @param context  Maybe context.
     * @param passbook Pass to export.
     * @return <tt>true</tt> if a Passbook activity was found and could
     * be launched, <tt>false</tt> otherwise.
     */
    public static boolean launchPassbook(Context context, Passbook passbook) {
        // Returns false on I/O failure or when no activity accepts the intent. Other runtime
        // exceptions propagate to the caller.
        try {
            // create passes cache directory
            File passesCacheDir = new File(context.getCacheDir(), "passes");
            // A failed mkdir is turned into an IOException, so it takes the false path.
            if (!passesCacheDir.exists() && !passesCacheDir.mkdir())
                throw new IOException();
            // create pass file
            File passFile = File.createTempFile("pass", ".pkpass", passesCacheDir);
            // write pass to file
            BufferedSink sink = Okio.buffer(Okio.sink(passFile));
            // Each call writes a new temp file with a unique name. This method never deletes it.
            sink.write(passbook.bytes());
            sink.flush();
            sink.close();
            // create public content URI
            Uri uri = FileProvider.getUriForFile(context,
                    "de.eifelkinopruem.android.FILE_PROVIDER",
                    passFile);
            // launch app which supports pass files
            Intent intent = createPassbookIntent(uri);
            // The file lives in this app's cache, so read access to its content URI is granted to
            // every package that resolves the intent, in addition to the grant flag set on the
            // intent itself.
            List<ResolveInfo> resInfoList =
                    context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            context.startActivity(intent);
            return true;
        } catch (IOException | ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Creates an intent for exporting a pass file.
     *
     * @param uri Pass file URI.
     * @return An intent for exporting a pass file.
     */
    private static Intent createPassbookIntent(Uri uri) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK lets the launch work from a context that is not an Activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The pkpass MIME type is what lets pass apps resolve this intent.
        intent.setDataAndType(uri, "application/vnd.apple.pkpass");
        return intent;
    }
}
