/*
 * Response model holding fees, buy and reservation deadlines, ticket limits, a guest access value
 * and three timestamps, filled from JSON by its LoganSquare mapper. It also implements Parcelable
 * by handing both directions to Postman, while the field-by-field Bundle work for this class is
 * written out in GetInfo$$Parceler in the same package.
 */
package com.bravenix.pmkino3.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.workday.postman.Postman;

import org.threeten.bp.ZonedDateTime;

@JsonObject
public final class GetInfo extends ApiResponse implements Parcelable {
  @JsonField(name = "seatFee")
  float seatFee;
  @JsonField(name = "seatPercentFee")
  float seatPercentFee;
  @JsonField(name = "orderFee")
  float orderFee;
  @JsonField(name = "buyDeadline")
  int buyDeadline;
  @JsonField(name = "resDeadline")
  int resDeadline;
  @JsonField(name = "guestAccess")
  String guestAccess;
  @JsonField(name = "ticketResLimit")
  int ticketResLimit;
  @JsonField(name = "ticketBuyLimit")
  int ticketBuyLimit;
  /**
   * The JSON key is resStartUtc, but the field name, and so the parcel key, is resStartTime.
   */
  @JsonField(name = "resStartUtc")
  ZonedDateTime resStartTime;
  @JsonField(name = "buyStartUtc")
  ZonedDateTime buyStartTime;
  @JsonField(name = "cancelEndUtc")
  ZonedDateTime cancelEndUtc;

  public float getSeatFee() {
    return seatFee;
  }

  public float getSeatPercentFee() {
    return seatPercentFee;
  }

  public float getOrderFee() {
    return orderFee;
  }

  public int getBuyDeadline() {
    return buyDeadline;
  }

  public int getResDeadline() {
    return resDeadline;
  }

  public String getGuestAccess() {
    return guestAccess;
  }

  public ZonedDateTime getCancelEndUtc() {
    return cancelEndUtc;
  }

  public int getTicketResLimit() {
    return ticketResLimit;
  }

  public int getTicketBuyLimit() {
    return ticketBuyLimit;
  }

  /**
   * Android finds this static field by name to rebuild instances from a Parcel, and Postman
   * supplies it.
   */
  public static final Creator<GetInfo> CREATOR = Postman.getCreator(GetInfo.class);

  @Override public int describeContents() {
    // Zero says that no file descriptors are carried in the parcel.
    return 0;
  }

  /**
   * The flags argument is not passed on, so parcelling does the same thing whatever flags the
   * caller gives.
   */
  @Override public void writeToParcel(Parcel in, int flags) {
    Postman.writeToParcel(this, in);
  }
}
