/*
 * Payment contract: the presenter is set up with a CartType, cart items and a voucher, and sends
 * an InitPaymentRequest. The view learns whether one or several payment options exist, then starts
 * a web-based or native payment from a URL, token and async request id.
 */
package com.bravenix.pmkino3.views.payment;

import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.models.api.CartItem;
import java.util.List;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.mvp.MvpView;

public interface PaymentMvp {
	interface Presenter
	  extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	  void setup(CartType method, List<CartItem> cartItems, Voucher voucher);

	  void sendInitializeRequest(InitPaymentRequest request);
	}

	interface View extends MvpView {

	  void onMultiplePaymentOptionsAvailable(final List<PaymentOption> options);

	  void onOnlyOnePaymentOptionAvailable(PaymentOption option);

	  void onErrorPaymentOptions(Throwable error);

	  void onInitializeWebBasedPayment(String url, String token, String asyncRequestId);

	  void onInitializeNativePayment(String url, String token, String asyncRequestId);

	  void onErrorPaymentInit(Throwable error);
	}
}
