package com.bravenix.pmkino3.views.payment;

import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.models.api.CartItem;
import com.bravenix.pmkino3.models.mvp.Presenter;

import java.util.List;

public interface PaymentMvp$Presenter
  extends Presenter<PaymentMvp$View> {

  void setup(CartType method, List<CartItem> cartItems, Voucher voucher);

  void sendInitializeRequest(InitPaymentRequest request);
}
