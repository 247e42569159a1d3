/*
 * Models one seat in a seating grid: its grid position, an optional display position, names, type
 * and price ids, and booking flags. JSON parsing fills the annotated fields, then postDeserialize
 * derives rowName, colName, seatTypeID and occupied from the raw values. Parceling is handed to
 * Postman. Getters add fallbacks, such as an id built from row and column, and display coordinates
 * that replace the grid ones when positive. A Builder creates seats from a SeatType and a
 * PriceGroup.
 */
package com.bravenix.pmkino3.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bravenix.util.PMUtil;
import com.workday.postman.Postman;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
@JsonObject
public class Seat implements Parcelable {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int row;
        private int column;
        private SeatType seatType;
        private PriceGroup priceGroup;

        Builder() {
        }

        public Builder withTypes(final SeatType seatType, final PriceGroup priceGroup) {
            this.seatType = seatType;
            this.priceGroup = priceGroup;

            return this;
        }

        /**
         * A null seat type or price group leaves the matching id as "" rather than null.
         */
        public Seat build() {
            final Seat seat = new Seat();
            seat.seatTypeID = seatType != null ? seatType.getId() : "";
            seat.priceTypeID = priceGroup != null ? priceGroup.getId() : "";
            seat.row = row;
            seat.col = column;

            return seat;
        }
    }

    @JsonField(name = "name")
    String name;

    @JsonField(name = "row")
    int row;

    @JsonField(name = "col")
    int col;

    @JsonField(name = "dispRow")
    int dispRow;

    @JsonField(name = "dispCol")
    int dispCol;

    @JsonField(name = "rowName")
    String rowName;

    @JsonField(name = "colName")
    String colName;

    @JsonField(name = "id")
    String id;

    @JsonField(name = "concessionOption")
    ConcessionOption concessionOption;

    /**
     * Filled from the "seatTypeID" key, but replaced in postDeserialize by a non-empty "typeID"
     * value.
     */
    @JsonField(name = "seatTypeID")
    String seatTypeID;

    // (underscore: temp variable, gets assigned to seatTypeID after parsing.)
    @JsonField(name = "typeID")
    String _seatTypeID;

    @JsonField(name = "seatType")
    String seatType;

    @JsonField(name = "priceTypeID")
    String priceTypeID;

    @JsonField(name = "buyOnly")
    boolean buyOnly;

    @JsonField(name = "suggested")
    boolean suggested;

    @JsonField(name = "priceType")
    String priceType;

    @JsonField(name = "love")
    SeatLoveStatus loveStatus;

    /**
     * Raw "occ" value. postDeserialize treats only "F" as free.
     */
    @JsonField(name = "occ")
    String occupiedString;

    @JsonField(name = "ticketID")
    String ticketId;

    @JsonField(name = "occupied")
    boolean occupied;

    /**
     * Has no JSON mapping. It travels only through the parcel, yet takes part in equals and
     * hashCode.
     */
    public boolean searchFlag;

    /**
     * Each group captures one run of word characters after "Reihe" and "Sitz". For example, "Reihe
     * 4 Sitz 12" gives "4" and "12".
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("Reihe (\\d+|\\w+) Sitz (\\d+|\\w+)");


    // No-arg constructor needed by LoganSquare
    public Seat() {
    }

    public String getId() {
        // Falls back to a "row:col" key built from the raw grid position, so it never returns
        // null. For example, row 3 and col 12 give "3:12".
        return id != null ? id : String.valueOf(row) + ":" + String.valueOf(col);
    }

    public String getRowName() {
        return rowName == null ? "" : rowName;
    }

    public String getColName() {
        return colName == null ? "" : colName;
    }

    // Return disp-values if they're set
    public int getRow() {
        // A dispRow of 0 or less counts as unset. With dispRow 0 and row 5 this returns 5; with
        // dispRow 7 it returns 7. Parsing leaves dispRow at 0 when its key is absent.
        return dispRow <= 0 ? row : dispRow;
    }

    public int getCol() {
        return dispCol <= 0 ? col : dispCol;
    }

    public String getName() {
        return name;
    }

    public String getSeatTypeId() {
        return seatTypeID;
    }

    public String getSeatType() {
        return seatType;
    }

    public boolean isLoveSeat() {
        // Only the NO status reads as false, so a null love status also counts as a love seat.
        return getLoveStatus() != SeatLoveStatus.NO;
    }

    public SeatLoveStatus getLoveStatus() {
        return loveStatus;
    }

    public boolean isBuyOnly() {
        return buyOnly;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public void setSuggested(boolean suggested) {
        this.suggested = suggested;
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    public String getPriceGroupId() {
        return priceTypeID;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceGroupId(String priceGroupId) {
        priceTypeID = priceGroupId;
    }

    public boolean isSameAs(Seat other) {
        // Compares raw grid coordinates only, not display ones or any other field. other must not
        // be null.
        return this.col == other.col && this.row == other.row;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public boolean isConcession() {
        // Only FASTLANE and SEAT_DELIVERY count; any other constant, and null, return false.
        if (concessionOption == null) return false;
        switch(concessionOption) {
            case FASTLANE:
            case SEAT_DELIVERY: return true;
        }
        return false;
    }

    public ConcessionOption getConcessionOption() {
        return concessionOption;
    }

    public void setConcessionOption(ConcessionOption concessionOption) {
        this.concessionOption = concessionOption;
    }

    @Override
    public String toString() {
        return "Seat{" +
            "name='" + name + '\'' +
            ", row=" + row +
            ", col=" + col +
            ", dispRow=" + dispRow +
            ", dispCol=" + dispCol +
            ", rowName='" + rowName + '\'' +
            ", colName='" + colName + '\'' +
            ", id='" + id + '\'' +
            ", concessionOption=" + concessionOption +
            ", seatTypeID='" + seatTypeID + '\'' +
            ", _seatTypeID='" + _seatTypeID + '\'' +
            ", seatType='" + seatType + '\'' +
            ", priceTypeID='" + priceTypeID + '\'' +
            ", buyOnly=" + buyOnly +
            ", suggested=" + suggested +
            ", priceType='" + priceType + '\'' +
            ", loveStatus=" + loveStatus +
            ", occupiedString='" + occupiedString + '\'' +
            ", ticketId='" + ticketId + '\'' +
            ", isOccupied=" + occupied +
            ", searchFlag=" + searchFlag +
            '}';
    }

    @OnJsonParseComplete
    @SuppressWarnings("unused")
    void postDeserialize() {
        // If name is something like "Reihe ABC Sitz 121", but "rowName" or "colName" missing,
        // populate them from the name
        // Don't overwrite rowName/colName if they exist!
        if (this.name != null && (this.rowName == null || this.colName == null)) {
            // find accepts the pattern anywhere in the name, so surrounding text is allowed. For
            // example, "Saal 2 Reihe 7 Sitz 14" gives group 1 "7" and group 2 "14".
            final Matcher matcher = NAME_PATTERN.matcher(name);
            if (matcher.find()) {
                if (this.rowName == null) this.rowName = matcher.group(1);
                if (this.colName == null) this.colName = matcher.group(2);
            }
        }

        // Initialise null Strings
        if (this.rowName == null) this.rowName = "";
        // From here on, rowName and colName are never null on a parsed seat. The getters still
        // guard against null for seats made other ways.
        if (this.colName == null) this.colName = "";

        // Prefer the "typeID" value for seatTypeID if present
        if (!PMUtil.isNullOrEmpty(_seatTypeID)) this.seatTypeID = _seatTypeID;

        // Only an "occ" value of exactly "F" marks the seat free. A missing "occ" (null) or any
        // other value, such as "T", makes it occupied. This overrides whatever "occupied" key was
        // parsed.
        this.occupied = !"F".equals(this.occupiedString);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact Seat class, so an instance of a subclass never equals a Seat.
        if (o == null || Seat.class != o.getClass()) return false;

        Seat seat = (Seat) o;

        // Every field takes part, including _seatTypeID and searchFlag. Two seats at the same spot
        // can therefore be unequal here while isSameAs reports a match.
        if (row != seat.row) return false;
        if (col != seat.col) return false;
        if (dispRow != seat.dispRow) return false;
        if (dispCol != seat.dispCol) return false;
        if (buyOnly != seat.buyOnly) return false;
        if (suggested != seat.suggested) return false;
        if (occupied != seat.occupied) return false;
        if (searchFlag != seat.searchFlag) return false;
        if (name != null ? !name.equals(seat.name) : seat.name != null) return false;
        if (rowName != null ? !rowName.equals(seat.rowName) : seat.rowName != null) return false;
        if (colName != null ? !colName.equals(seat.colName) : seat.colName != null) return false;
        if (id != null ? !id.equals(seat.id) : seat.id != null) return false;
        if (concessionOption != seat.concessionOption) return false;
        if (seatTypeID != null ? !seatTypeID.equals(seat.seatTypeID) : seat.seatTypeID != null) return false;
        if (_seatTypeID != null ? !_seatTypeID.equals(seat._seatTypeID) : seat._seatTypeID != null) return false;
        if (seatType != null ? !seatType.equals(seat.seatType) : seat.seatType != null) return false;
        if (priceTypeID != null ? !priceTypeID.equals(seat.priceTypeID) : seat.priceTypeID != null) return false;
        if (priceType != null ? !priceType.equals(seat.priceType) : seat.priceType != null) return false;
        if (loveStatus != seat.loveStatus) return false;
        if (occupiedString != null ? !occupiedString.equals(seat.occupiedString) : seat.occupiedString != null) return false;
        return ticketId != null ? ticketId.equals(seat.ticketId) : seat.ticketId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal seats get equal hash codes. A
        // field added to one method must be added to the other.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + row;
        result = 31 * result + col;
        result = 31 * result + dispRow;
        result = 31 * result + dispCol;
        result = 31 * result + (rowName != null ? rowName.hashCode() : 0);
        result = 31 * result + (colName != null ? colName.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (concessionOption != null ? concessionOption.hashCode() : 0);
        result = 31 * result + (seatTypeID != null ? seatTypeID.hashCode() : 0);
        result = 31 * result + (_seatTypeID != null ? _seatTypeID.hashCode() : 0);
        result = 31 * result + (seatType != null ? seatType.hashCode() : 0);
        result = 31 * result + (priceTypeID != null ? priceTypeID.hashCode() : 0);
        result = 31 * result + (buyOnly ? 1 : 0);
        result = 31 * result + (suggested ? 1 : 0);
        result = 31 * result + (priceType != null ? priceType.hashCode() : 0);
        result = 31 * result + (loveStatus != null ? loveStatus.hashCode() : 0);
        result = 31 * result + (occupiedString != null ? occupiedString.hashCode() : 0);
        result = 31 * result + (ticketId != null ? ticketId.hashCode() : 0);
        result = 31 * result + (occupied ? 1 : 0);
        result = 31 * result + (searchFlag ? 1 : 0);
        return result;
    }

    /**
     * Parcelable requires a public static CREATOR; Postman supplies the one for Seat.
     */
    public static final Parcelable.Creator<Seat> CREATOR = Postman.getCreator(Seat.class);

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The flags argument is not passed on to Postman.
        Postman.writeToParcel(this, out);
    }
}
