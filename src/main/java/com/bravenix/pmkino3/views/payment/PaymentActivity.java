/*
 * Runs the checkout payment flow. onCreate hands the cart and voucher to PaymentPresenter, which
 * fetches payment options and calls back into this view. Several options open an option-list
 * fragment under request 4993, while a single option starts initialization, possibly after a
 * dialog collects its fields. A web-based payment URL opens a web-view fragment under request
 * 4994. That fragment's failure code 100 shows a dialog, and any other code hands the token,
 * request id and redirect URL back to the caller with RESULT_OK. Option and initialization errors
 * show a toast and finish.
 */
package com.bravenix.pmkino3.views.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Optional;
import com.bravenix.FragmentTransactionBuilder;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.models.Cart;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.Voucher;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.ui.dialog.DialogsBase;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.MvpActivity;
import com.bravenix.pmkino3.views.payment.optionlist.OptionListFragment;
import com.bravenix.pmkino3.views.payment.webview.WebViewPaymentFragment;

import de.eifelkinopruem.android.R;

import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public class PaymentActivity
  extends MvpActivity<PaymentMvp.View, PaymentMvp.Presenter>
  implements PaymentMvp.View {

  @BindView(R.id.progress_bar) ProgressBar progressBar;

  /**
   * The cart must be non-null by onCreate, because its type and items are read there
   * unconditionally.
   */
  @State Cart cart;
  @State PaymentDeadline deadline;
  @State Voucher voucher;

  @Override protected int getLayoutResId() {
    return R.layout.activity_payment;
  }

  @Override protected int getFragmentContainerResourceId() {
    return R.id.include_activity_fragment_container;
  }

  @Override public PaymentMvp.Presenter createPresenter() {
    return new PaymentPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Set only when no deadline was supplied, so one passed in as an extra is kept. Otherwise the
    // payment must finish by now plus 5 minutes.
    if (deadline == null) {
      deadline = new PaymentDeadline(ZonedDateTime.now().plusMinutes(5));
    }

    // Called on every onCreate, so each creation of the activity issues a new payment-options
    // request.
    getPresenter().setup(cart.getType(), cart.getItems(), voucher);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onFragmentResult(Class<? extends PMBaseFragment> fragmentCls,
    int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(fragmentCls, requestCode, resultCode, data);

    // 100 is the code set by PaymentReturnValues.returnFailure. Any other code, such as 200 from
    // returnSuccess, is handled as success.
    if (resultCode == 100) {
      switch (requestCode) {
        // A failure result from the option list closes the activity without a dialog.
        case 4993: // Options choice view
          finish();
          break;
        case 4994: // Web-based payment
          /* Payment was not successful */
          String message = Optional.ofNullable(data)
            .map(bundle -> bundle.getString("payment_resolution"))
            .orElse(getString(R.string.dialog_paymentfailed));
          // Both dialog callbacks finish, so either way the dialog ends, the activity ends too.
          DialogsBase.message(this, getString(R.string.dialog_paymentfailed_title), message,
            this::finish, this::finish)
            .show();
          break;
      }
    }
    else {
      // A success result must carry a bundle. Without one there is nothing to forward, so the
      // activity logs and closes.
      if (data == null) {
        Timber.wtf(
          "PaymentActivity#onFragmentResult successful, but without data?? "
            + "fragmentCls=%s, reqCode=%d, resCode=%d", fragmentCls, requestCode, resultCode);
        finish();
        return;
      }

      switch (requestCode) {
        case 4993: // Options choice view
          // If no option came back, the result is ignored and the activity stays open. The extras
          // may be null, which InitPaymentRequest turns into an empty map.
          PaymentOption option = data.getParcelable("payment_option");
          if (option != null) {
            @SuppressWarnings("unchecked")
            Map<String, String> extras = (Map<String, String>) data.getSerializable(
              "payment_option_extras");
            getPresenter().sendInitializeRequest(new InitPaymentRequest(option, extras));
          }
          break;
        case 4994: // Web-based payment
          // Forwards the fragment's values to the caller under the same keys that
          // PaymentReturnValues.returnSuccess writes.
          Intent i = new Intent();
          i.putExtra("payment_token", data.getString("payment_token"));
          i.putExtra("payment_request_id", data.getString("payment_request_id"));
          i.putExtra("payment_redirecturl", data.getString("payment_redirecturl"));
          setResult(RESULT_OK, i);
          finish();
          break;
      }
    }
  }

  @OnClick(R.id.button_header_menu)
  void onBackClicked() {
    // The back button only asks for confirmation. finish runs through the dialog's callback.
    Dialogs.cancelPayment(this, this::finish).show();
  }

  @Override public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    progressBar.setVisibility(View.GONE);
  }

  @Override public void onMultiplePaymentOptionsAvailable(final List<PaymentOption> options) {
    final Bundle arguments = new Bundle(1);
    // The list is copied into an ArrayList because putParcelableArrayList requires that type.
    arguments.putParcelableArrayList("payment_options", new ArrayList<>(options));

    FragmentTransactionBuilder ftxBuilder = showFragment(OptionListFragment.class);
    ftxBuilder.withArguments(arguments);
    // This request code routes the fragment's result to the 4993 cases in onFragmentResult.
    ftxBuilder.withRequestCode(4993);
    ftxBuilder.withAddToBackStack(true);
    ftxBuilder.execute();
  }

  @Override public void onOnlyOnePaymentOptionAvailable(PaymentOption option) {
    // Options with fields first collect values in a dialog, and the resulting map becomes the
    // request params. Options without fields send null params, which become an empty map.
    if (option.hasFields()) {
      Dialogs.paymentOptionExtras(this, option, map -> {
        getPresenter().sendInitializeRequest(new InitPaymentRequest(option, map));
      }).show();
    }
    else {
      getPresenter().sendInitializeRequest(new InitPaymentRequest(option, null));
    }
  }

  @Override public void onErrorPaymentOptions(Throwable error) {
    LibraryUtil.shortToast(this, error.getMessage());
    finish();
  }

  @Override
  public void onInitializeWebBasedPayment(String url, String token, String asyncRequestId) {
    Timber.e("Initialize payment URL retrieved web-based payment: %s; asyncRequestId=%s;",
      url, asyncRequestId);

    final Bundle data = new Bundle(2);
    data.putString("payment_url", url);
    data.putString("payment_token", token);
    data.putString("payment_request_id", asyncRequestId);
    // The deadline fixed in onCreate travels with the URL, token and request id to the web-view
    // fragment.
    data.putParcelable("payment_deadline", deadline);

    FragmentTransactionBuilder ftxB = showFragment(WebViewPaymentFragment.class);
    ftxB.withArguments(data);
    // This request code routes the web payment's outcome to the 4994 cases in onFragmentResult.
    ftxB.withRequestCode(4994);
    ftxB.withAddToBackStack(true);
    ftxB.execute();
  }

  /**
   * A non-http URL is only logged here. No fragment is shown and the activity stays open.
   */
  @Override public void onInitializeNativePayment(String url, String token, String asyncRequestId) {
    Timber.e("Initialize payment URL retrieved native payment: %s", url);
  }

  /**
   * Like an option-loading error, an initialization error shows its message in a toast and ends
   * the activity.
   */
  @Override public void onErrorPaymentInit(Throwable error) {
    LibraryUtil.shortToast(this, error.getMessage());
    finish();
  }
}
