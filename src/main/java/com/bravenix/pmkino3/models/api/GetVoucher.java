/*
 * Holds the voucher fields of a lookup response on top of ApiResponse's fields, and turns them
 * into a domain Voucher.
 */
package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.models.VoucherType;

@JsonObject
public final class GetVoucher extends ApiResponse {
  
  @JsonField(name = "amount")
  float amount;
  
  @JsonField(name = "articleID")
  String articleID;
  
  @JsonField(name = "complimentary")
  int complimentary;
  
  @JsonField(name = "type")
  VoucherType type;

  /**
   * The id comes from the caller because none of this class's mapped fields holds it. Every other
   * builder value comes straight from the parsed fields, and complimentary feeds the builder's
   * complementary setter.
   */
  public Voucher getVoucher(String voucherId) {
    Voucher.Builder vb = Voucher.newBuilder();
    vb.type(type);
    vb.amount(amount);
    vb.complementary(complimentary);
    vb.articleId(articleID);
    vb.voucherId(voucherId);
    return vb.build();
  }
}
