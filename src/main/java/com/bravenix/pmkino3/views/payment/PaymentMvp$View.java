package com.bravenix.pmkino3.views.payment;

import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.mvp.MvpView;

import java.util.List;

public interface PaymentMvp$View extends MvpView {

  void onMultiplePaymentOptionsAvailable(final List<PaymentOption> options);

  void onOnlyOnePaymentOptionAvailable(PaymentOption option);

  void onErrorPaymentOptions(Throwable error);

  void onInitializeWebBasedPayment(String url, String token, String asyncRequestId);

  void onInitializeNativePayment(String url, String token, String asyncRequestId);

  void onErrorPaymentInit(Throwable error);
}
