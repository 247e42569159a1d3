/*
 * Attaches a customer card, given as ID and PIN, to the signed-in account. performAttach checks
 * the input, runs attachCard, and reports either success or a CustomerCardAttachReason whose resId
 * is a string resource the caller can show. attachCard fetches the user from the network, copies
 * it with the card ID and PIN set, and sends the update. It then refetches the user and hands it
 * to the auth manager, whose result becomes the emitted Boolean, and finally applies the scheduler
 * transformer. The API manager, schedulers and auth manager are injected through the constructor.
 */
package com.bravenix.pmkino3.utils;

import androidx.annotation.StringRes;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.CacheControl;
import com.bravenix.pmkino3.models.api.ErrorResponse;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

/**
 * Customer card attach helper.
 * <p>
 */
public final class CustomerCardAttachHelper {

    // dependencies
    private final ApiManager apiManager;
    private final RxSchedulers schedulers;
    private final AuthManager authManager;

    public CustomerCardAttachHelper(ApiManager apiManager,
                                    RxSchedulers schedulers,
                                    AuthManager authManager) {
        this.apiManager = apiManager;
        this.schedulers = schedulers;
        this.authManager = authManager;
    }

    //
    // public API
    //

    /**
     * Performs a customer card attach.
     *
     * @param cardId    Customer card ID.
     * @param cardPin   Customer card PIN.
     * @param onSuccess Success callback.
     * @param onFailure Failure callback.
     * @return A {@link Disposable} for cancelling this request.
     */
    public Disposable performAttach(CharSequence cardId,
                                    CharSequence cardPin,
                                    Action0 onSuccess,
                                    Action1<CustomerCardAttachReason> onFailure) {
        // check input
        String cardIdText = cardId != null ? cardId.toString() : "";
        // Null inputs become empty strings so the emptiness check treats them as missing. For
        // example, ID "1234" with a null PIN yields "", which reports INCOMPLETE_INPUT.
        String cardPinText = cardPin != null ? cardPin.toString() : "";
        if (PMUtil.isNullOrEmpty(cardIdText, cardPinText)) {
            // On incomplete input the failure callback runs immediately and no request starts. The
            // returned empty Disposable lets callers handle both paths alike.
            onFailure.call(CustomerCardAttachReason.INCOMPLETE_INPUT);
            return Disposables.empty();
        }
        // attach card
        return attachCard(cardIdText, cardPinText).subscribe(success -> onSuccess.call(), error -> {
            // reason
            CustomerCardAttachReason reason;
            // An ApiException with HTTP status 400 maps to INVALID_CREDENTIALS. Any other status,
            // such as 500, and any non-API error are logged and map to NETWORK_ISSUE.
            if (error instanceof ApiException) {
                // invalid credentials
                ErrorResponse response = ((ApiException) error).getResponse();
                if (response.getHttpStatus() == 400) {
                    reason = CustomerCardAttachReason.INVALID_CREDENTIALS;
                } else {
                    Timber.e(error);
                    reason = CustomerCardAttachReason.NETWORK_ISSUE;
                }
            } else {
                Timber.e(error);
                reason = CustomerCardAttachReason.NETWORK_ISSUE;
            }
            // failure callback
            onFailure.call(reason);
        });
    }

    /**
     * Tries to attach a customer card to the account.
     *
     * @param cardId  Customer card ID.
     * @param cardPin Customer card PIN.
     * @return {@link Single} providing the operation result.
     */
    public Single<Boolean> attachCard(String cardId, String cardPin) {
        // FORCE_NETWORK builds the edited copy from server data rather than a cached user. The
        // response of updateUser is discarded, and the follow-up getUser uses the default cache
        // behaviour.
        return apiManager.getUser(CacheControl.FORCE_NETWORK)
                .map(User::newBuilder)
                .map(b -> {
                    b.cardId(cardId);
                    b.cardPin(cardPin);
                    return b.build();
                }).flatMap(apiManager::updateUser)
                .flatMap(ignored -> apiManager.getUser())
                .flatMap(authManager::updateAccount)
                .compose(schedulers.applySingle());
    }

    /**
     * Customer card error.
     */
    public enum CustomerCardAttachReason {
        /**
         * Each constant holds the string resource ID that describes its failure.
         */
        INCOMPLETE_INPUT(R.string.toast_errorincompleteinput),
        INVALID_CREDENTIALS(R.string.toast_customercard_attach_failed_pinmismatch),
        NETWORK_ISSUE(R.string.toast_customercard_attach_failed);

        public final int resId;

        CustomerCardAttachReason(@StringRes int resId) {
            this.resId = resId;
        }
    }
}
