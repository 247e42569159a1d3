/*
 * Hosts the payment page in a WebView and reports the payment's outcome through
 * PaymentReturnValues. The fragment loads the payment URL only on a fresh start. Its
 * PaymentWebClient checks each navigated URL against a chain of handlers: those from
 * WebViewHandlers first, then DefaultWebViewPaymentHandler. Listeners are attached in onResume and
 * removed in onPause. A URL seen while they are missing is kept as pending and replayed on the
 * next resume. Once an optional deadline has passed, any later navigation becomes a timeout
 * failure.
 */
package com.bravenix.pmkino3.views.payment.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.f2prateek.dart.InjectExtra;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.webview.WebViewHandlers;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.interfaces.webview.PaymentWebViewHandler;
import com.bravenix.pmkino3.interfaces.webview.WebViewHandler;
import com.bravenix.pmkino3.models.payment.FailureDetectionResult;
import com.bravenix.pmkino3.models.web.AndroidWebViewFacade;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.views.base.BaseWebFragment;
import com.bravenix.pmkino3.views.payment.PaymentDeadline;
import com.bravenix.pmkino3.views.payment.PaymentReturnValues;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public class WebViewPaymentFragment extends BaseWebFragment {

    @InjectExtra("payment_url")
    String paymentUrl;

    @InjectExtra("payment_token")
    String token;

    @InjectExtra("payment_request_id")
    String requestId;

    @InjectExtra("payment_deadline")
    @Nullable
    PaymentDeadline deadline;

    /**
     * Set together with api by component.inject in onCreateComponent.
     */
    @Inject
    RxSchedulers schedulers;

    @Inject
    ApiManager api;

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    protected void onSetupWebViewSettings(WebSettings settings) {
        super.onSetupWebViewSettings(settings);

        // JavaScript is enabled on top of the base settings that super applies first.
        settings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onCreateComponent(AppComponent component) {
        super.onCreateComponent(component);

        component.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When saved state is restored, the URL is not loaded again here.
        if (savedInstanceState == null) {
            loadUrl(paymentUrl);
        }
    }

    @Override
    protected PmkinoWebClient onCreateWebViewClient(AndroidWebViewFacade webViewFacade) {
        // deadline may be null, in which case the client skips its timeout check.
        return new PaymentWebClient(getContext(), webViewFacade, deadline, getString(R.string.toast_errorpaymenttimeout));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cast holds because onCreateWebViewClient always returns a PaymentWebClient.
        PaymentWebClient client = (PaymentWebClient) getClient();
        // Success passes the matched URL together with token and request id. Failure passes the
        // optional message from a handler or the timeout text.
        client.setListeners(
                s -> PaymentReturnValues.returnSuccess(this, token, s, requestId),
                optional -> PaymentReturnValues.returnFailure(this, optional));
        // Replays a URL that arrived while the listeners were unset, for example between onPause
        // and this resume.
        client.processPendingUrl();

        // When isAPILevelAbove(KITKAT) is true, the security provider step below is skipped.
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.KITKAT)) {
            return;
        }

        // older devices need an up-to-date security provider for the payment pages
        try {
            ProviderInstaller.installIfNeeded(getActivity());
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable problem only shows a notification, and the payment page stays open.
            GoogleApiAvailability.getInstance().showErrorNotification(getActivity(), e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e) {
            // Without Play services the payment fails with the security message, through the
            // failure listener set just above.
            client.failure.call(Optional.of(getString(R.string.toast_errorpaymentsecurity)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        ((PaymentWebClient) getClient()).setListeners(null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        subscriptions.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, AndroidWebViewFacade facade) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish runs only if the confirmation dialog calls it. Returning true keeps
            // super.onKeyDown from handling the back key.
            Dialogs.cancelPayment(getContext(), this::finish)
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event, facade);
    }

    /**
     * Extends the web client from BaseWebFragment by listeners for success and failure
     */
    static class PaymentWebClient extends PmkinoWebClient {

        private final PaymentDeadline deadline;
        private final String errorPaymentTimeout;
        /**
         * success and failure are both null while the fragment is paused; processUrl checks them
         * before any use.
         */
        Action1<String> success;
        Action1<Optional<String>> failure;
        private final List<PaymentWebViewHandler<?>> handlers;

        /**
         * Holds the latest URL seen while the listeners were unset; each new one overwrites the
         * previous one.
         */
        String pendingUrl;

        PaymentWebClient(Context context, AndroidWebViewFacade webViewFacade, PaymentDeadline deadline, String errorPaymentTimeout) {
            super(webViewFacade);

            this.deadline = deadline;
            this.errorPaymentTimeout = errorPaymentTimeout;

            // Order matters here: the handlers from WebViewHandlers are asked first, and the
            // default handler is always last.
            List<PaymentWebViewHandler<?>> newHandlers = new ArrayList<>();
            newHandlers.addAll(WebViewHandlers.listPaymentHandlers(context));
            newHandlers.add(new DefaultWebViewPaymentHandler());

            if (newHandlers.isEmpty()) {
                throw new IllegalArgumentException("no web-based payment handlers registered");
            } else {
                handlers = Collections.unmodifiableList(newHandlers);
            }

            // Each handler gets the facade once, before any page event reaches it.
            for (WebViewHandler h : newHandlers) {
                Timber.e("Found WebViewHandler %s", h);
                h.setup(webViewFacade);
            }
        }

        public void processPendingUrl() {
            if (pendingUrl != null) {
                processUrl(pendingUrl);
            }
        }

        @Override
        public boolean interceptedBackPress() {
            // The first handler that claims the back press ends the search; if none does, the base
            // client decides.
            for (WebViewHandler h : handlers) {
                if (h.interceptBackPress()) return true;
            }
            return super.interceptedBackPress();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            for (WebViewHandler h : handlers) {
                // Each handler converts the raw URL to its own type before checking it. Only the
                // first handler that claims the start runs, after the loading indicator is shown.
                Object converted = h.convert(url);
                if (h.willHandlePageStarted(converted)) {
                    facade.showLoading();
                    h.onHandlePageStarted(facade, converted);
                    break;
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            for (WebViewHandler h : handlers) {
                Object converted = h.convert(url);
                if (h.willHandlePageFinished(converted)) {
                    h.onHandlePageFinished(facade, converted);
                    break;
                }
            }
            // Loading is hidden after every finished page, whether or not a handler took it.
            facade.hideLoading();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that ends the payment is consumed, so the WebView does not load it. Any other
            // URL goes to the base client.
            if (processUrl(url)) return true;
            return super.shouldOverrideUrlLoading(view, url);
        }

        void setListeners(Action1<String> onSuccess, Action1<Optional<String>> onFailure) {
            this.success = onSuccess;
            this.failure = onFailure;
        }

        private boolean processUrl(String currentUrl) {
            if (this.failure == null || this.success == null) {
                // listeners not set yet, buffer url as pending
                pendingUrl = currentUrl;
                return false;
            }
            // The timeout check comes before the handler checks. Once the deadline has passed,
            // even a success URL is reported as a failure with the timeout message.
            if (deadline != null && deadline.getDeadline().isBefore(ZonedDateTime.now())) {
                // just quit processing because the deadline has been reached.
                processFailure(Optional.of(errorPaymentTimeout));
                return true;
            }

            // payment cancel
            for (PaymentWebViewHandler<?> h : handlers) {
                Object converted = h.convert(currentUrl);
                FailureDetectionResult failureDetection = ((PaymentWebViewHandler) h).isFailure(converted);
                if (!failureDetection.ok()) {
                    processFailure(failureDetection.getResolution());
                    return true;
                }

                // payment success
                if (success != null && ((PaymentWebViewHandler) h).isSuccess(converted)) {
                    processSuccess(currentUrl);
                    return true;
                }
            }

            return false;
        }

        private void processFailure(Optional<String> errorMessage) {
            failure.call(errorMessage);
        }

        private void processSuccess(String currentUrl) {
            success.call(currentUrl);
        }
    }

}
