/*
 * Base presenter for the signed-in profile views. Once Dagger has filled its injected
 * collaborators, it builds one LoginHelper from them for subclasses to use. Subclasses hold their
 * running work in the shared subscription field, and onDestroy disposes it. performAction checks
 * that the customer card number and PIN are either both given or both left blank.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.utils.LoginHelper;
import com.bravenix.util.PMUtil;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public abstract class UserPresenter extends AppPresenter<UserMvp.View>
        implements UserMvp.Presenter {

    protected LoginHelper loginHelper;
    /**
     * Starts as an empty Disposable, so onDestroy can dispose it even if no subclass ever stored a
     * real one.
     */
    protected Disposable subscription = Disposables.empty();

    @Inject
    RxSchedulers schedulers;

    @Inject
    ApiManager apiManager;

    @Inject
    AuthManager authManager;

    @Inject
    CinemaInfoProvider cinemaInfoProvider;

    @Inject
    FeatureManager featureManager;

    @Override
    public void onCreateComponent(AppComponent appComponent) {
        super.onCreateComponent(appComponent);
        // Injection has to come first: until it runs, the fields passed to LoginHelper below are
        // still null.
        appComponent.inject(this);

        loginHelper = new LoginHelper(apiManager, schedulers,
                authManager, cinemaInfoProvider);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.subscription.dispose();
    }

    @Override
    public void expandCustomerCardArea() {
        this.getView().updateCustomerCardArea(CustomerCardState.EXPANDED_NO_ACCOUNT);
    }

    @Override
    public boolean performAction(Inputs inputs) {
        // Counts how many of the two inputs are null or empty, giving 0, 1 or 2.
        final long blankCount = Stream.of(inputs.cardId, inputs.cardPin)
                .filter(PMUtil::isNullOrEmpty)
                .count();

        // Only a half-filled pair is rejected. For example, cardId "123" with an empty cardPin
        // counts 1, shows the error and returns false. Both blank (2) or both filled (0) return
        // true. The same PIN-missing error appears when the card id is the blank one.
        if (blankCount == 1) {
            this.getView().onErrorPinMissing();
            return false;
        }

        return true;
    }
}
