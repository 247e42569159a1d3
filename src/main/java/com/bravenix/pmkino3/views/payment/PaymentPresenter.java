/*
 * Drives the payment screen. setup stores the cart type, items and voucher, then requests the
 * payment options and reports their count to the view. sendInitializeRequest builds a checkout
 * from that stored state plus the chosen option's id and fields, asks for a payment link, and
 * tells the view whether the link is web-based or native. Both requests run asynchronously with
 * loading handling and are tracked in one container that is disposed on destroy. setup must run
 * before sendInitializeRequest, which reads the fields setup stores.
 */
package com.bravenix.pmkino3.views.payment;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.CartType;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.models.api.CartItem;
import com.bravenix.pmkino3.models.api.CheckoutCart;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class PaymentPresenter
  extends AppPresenter<PaymentMvp.View>
  implements PaymentMvp.Presenter {

  /**
   * Filled by component.inject in onCreateComponent, and needed by setup before any request can be
   * made.
   */
  @Inject ApiManager apiManager;

  private final CompositeDisposable subscriptions;
  private List<CartItem> cartItems;
  private CartType method;
  private Voucher voucher;

  public PaymentPresenter() {
    this.subscriptions = new CompositeDisposable();
  }

  @Override public void onCreateComponent(AppComponent component) {
    super.onCreateComponent(component);
    component.inject(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Disposing cancels any in-flight request so no result reaches the view afterwards. Anything
    // added to a disposed container is disposed at once.
    subscriptions.dispose();
  }

  @Override public void setup(CartType method, List<CartItem> cartItems, Voucher voucher) {
    this.method = method;
    this.cartItems = cartItems;
    this.voucher = voucher;

    subscriptions.add(
      apiManager.getPaymentOptions()
        .compose(asyncSingle())
        .compose(handleLoadingSingle())
        .subscribe(this::onOptionsResult, e -> {
          Timber.w(e, "Error while obtaining payment options.");
          getView().onErrorPaymentOptions(e);
        }));
  }

  @Override public void sendInitializeRequest(InitPaymentRequest request) {
    // Without a voucher, the checkout is built with a null voucher id.
    String voucherId = voucher != null ? voucher.getVoucherId() : null;
    CheckoutCart checkout = new CheckoutCart(this.method, this.cartItems, voucherId, null);

    // An absent option id adds no "id" entry. The option's fields are then added in the map's
    // iteration order.
    Optional<String> optionId = request.option.getId();
    if (optionId.isPresent()) {
      checkout.addOption("id", optionId.get());
    }
    for (Map.Entry<String, String> entry : request.params.entrySet()) {
      checkout.addOption(entry.getKey(), entry.getValue());
    }

    subscriptions.add(apiManager.newPaymentLink(checkout)
      .compose(asyncSingle())
      .compose(handleLoadingSingle())
      .subscribe(result -> {
        String paymentUrl = result.getPaymentUrl();
        String asyncRequestId = result.getAsyncRequestId();
        // A response without a token uses the string "legacy".
        String token = result.getToken().orElse("legacy");

        if (!paymentUrl.startsWith("http://") && !paymentUrl.startsWith("https://")) {
          getView().onInitializeNativePayment(paymentUrl, token, asyncRequestId);
        }
        else {
          getView().onInitializeWebBasedPayment(paymentUrl, token, asyncRequestId);
        }
      }, e -> getView().onErrorPaymentInit(e)));
  }

  private void onOptionsResult(List<PaymentOption> options) {
    int count = options.size();
    Timber.w("Payment options received: There are %d available.", count);
    // For example, 3 options open the list and 1 option goes straight to initialization. With 0
    // options, PaymentOption.legacy() is used so the flow still continues.
    if (count > 1) {
      getView().onMultiplePaymentOptionsAvailable(options);
    }
    else if (count == 1) {
      getView().onOnlyOnePaymentOptionAvailable(options.get(0));
    }
    else {
      getView().onOnlyOnePaymentOptionAvailable(PaymentOption.legacy());
    }
  }
}
