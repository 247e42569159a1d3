/*
 * Models a payment method with an id, a display name, an icon URL and a list of input fields for
 * the user to fill in. LoganSquare annotations map it from JSON, and Postman makes it Parcelable.
 * The companion mapper and parceler in this package work directly on the package-private fields.
 * The getters smooth over missing data: empty strings become empty Optionals, and a null list
 * becomes an empty one.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import com.annimon.stream.ComparatorCompat;
import com.annimon.stream.Optional;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@JsonObject
public class PaymentOption implements Parcelable {

    /**
     * Uses the natural String order of the names, so uppercase letters sort before lowercase ones.
     */
    public static final Comparator<PaymentOption> ALPHABETICALLY =
            ComparatorCompat.comparing(PaymentOption::getName);

    @JsonField(name = "id")
    String id;
    @JsonField(name = "name")
    String name;
    @JsonField(name = "icon")
    String iconUrl;
    @JsonField(name = "fields")
    List<Field> fields;

    public Optional<String> getId() {
        // A null id and an empty id both give an empty Optional.
        if (PMUtil.isNullOrEmpty(id)) {
            return Optional.empty();
        } else {
            return Optional.ofNullable(id);
        }
    }

    public String getName() {
        return name;
    }

    public Optional<String> getIconUrl() {
        if (PMUtil.isNullOrEmpty(iconUrl)) {
            return Optional.empty();
        } else {
            return Optional.of(iconUrl);
        }
    }

    /**
     * Checks the raw list, unlike getFields, which never returns null.
     */
    public boolean hasFields() {
        return null != fields && !fields.isEmpty();
    }

    public List<Field> getFields() {
        return null == fields ? Collections.emptyList() : fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        Postman.writeToParcel(this, dest);
    }

    public static final Parcelable.Creator<PaymentOption> CREATOR =
            Postman.getCreator(PaymentOption.class);

    @JsonObject
    public static final class Field implements Parcelable {


        @JsonField(name = "id")
        String id;
        @JsonField(name = "name")
        String name;
        @JsonField(name = "type")
        String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Maps the field type to an Android InputType class. "int" gives TYPE_CLASS_NUMBER, while
         * "str", null or any other value, such as "date", gives TYPE_CLASS_TEXT.
         */
        public int getInputType() {
            switch (null == type ? "" : type) {
                case "int":
                    return InputType.TYPE_CLASS_NUMBER;
                case "str":
                default:
                    return InputType.TYPE_CLASS_TEXT;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            Postman.writeToParcel(this, dest);
        }

        public static final Parcelable.Creator<Field> CREATOR =
                Postman.getCreator(Field.class);
    }

    /**
     * Only name is set, so getId and getIconUrl return empty Optionals and getFields returns an
     * empty list.
     */
    public static PaymentOption legacy() {
        final PaymentOption legacy = new PaymentOption();
        legacy.name = "Legacy Payment";
        return legacy;
    }
}
