/*
 * Maps an FskRating to a drawable icon and to a localized description string.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;

import de.eifelkinopruem.android.R;

public final class FskRatings {

    /**
     * Only ages 18, 16, 12, 6 and 0 have their own icon; FSK_8, FSK_10, FSK_14 and FSK_UNKNOWN all
     * get the unknown icon. A null rating throws NullPointerException at the switch.
     */
    public static int iconOf(FskRating fskRating) {
        switch (fskRating) {
            case FSK_18:
                return R.drawable.ic_fsk_18;
            case FSK_16:
                return R.drawable.ic_fsk_16;
            case FSK_12:
                return R.drawable.ic_fsk_12;
            case FSK_6:
                return R.drawable.ic_fsk_6;
            case FSK_0:
                return R.drawable.ic_fsk_0;
            default:
                return R.drawable.ic_fsk_unknown;
        }
    }

    public static String descriptionOf(Context context, FskRating fskRating) {
        String fskDescription;

        switch (fskRating) {
            case FSK_UNKNOWN:
                fskDescription = context.getString(R.string.tv_fsk_description_unknown);
                break;
            default:
                // The rating's age is the format argument, so FSK_12 passes 12 and FSK_8 passes 8.
                fskDescription = context.getString(R.string.tv_fsk_description_known, fskRating.getValue());
                break;
        }

        return fskDescription;
    }
}
