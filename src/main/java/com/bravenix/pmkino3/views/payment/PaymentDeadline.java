/*
 * A Parcelable wrapper around the time by which a payment must finish. CREATOR and writeToParcel
 * both delegate to Postman. The no-arg constructor lets a reader create an instance before setting
 * its field.
 */
package com.bravenix.pmkino3.views.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.workday.postman.Postman;

import org.threeten.bp.ZonedDateTime;

public class PaymentDeadline implements Parcelable {
  public static final Creator<PaymentDeadline> CREATOR = Postman.getCreator(PaymentDeadline.class);
  /**
   * Stays null when the no-arg constructor is used, until a reader assigns it.
   */
  ZonedDateTime deadline;

  public PaymentDeadline() {
  }

  public PaymentDeadline(ZonedDateTime deadline) {
    this.deadline = deadline;
  }

  public ZonedDateTime getDeadline() {
    return deadline;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    Postman.writeToParcel(this, dest);
  }
}
