/*
 * Holds the options attached to a voucher: a complimentary count, an article id, flags for 3D and
 * overlength, a float value and an optional list of seat types. Every field is mapped to JSON, the
 * list under the key onlySeatTypes, and parceling is handed to Postman.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import java.util.List;

@JsonObject
public class VoucherOptions implements Parcelable {

    @JsonField(name = "complimentary")
    int complimentary;

    @JsonField(name = "articleID")
    String articleId;

    @JsonField(name = "with3D")
    boolean with3D;

    @JsonField(name = "withOverlength")
    boolean withOverlength;

    @JsonField(name = "value")
    float value;

    /**
     * Null when the JSON had no array under onlySeatTypes; otherwise it holds the parsed strings.
     */
    @JsonField(name = "onlySeatTypes")
    List<String> onlySeatTypesM;

    public int getComplimentary() {
        return complimentary;
    }

    public String getArticleId() {
        return articleId;
    }

    public boolean isWith3D() {
        return with3D;
    }

    public boolean isWithOverlength() {
        return withOverlength;
    }

    public float getValue() {
        return value;
    }

    /**
     * Returns the stored list itself, so changes to it change this object.
     */
    public List<String> getOnlySeatTypesM() {
        return onlySeatTypesM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Postman.writeToParcel(this, dest);
    }

    public static final Parcelable.Creator<VoucherOptions> CREATOR = Postman.getCreator(VoucherOptions.class);
}
