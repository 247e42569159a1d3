/*
 * Hosts the profile screen and swaps its content between a login fragment and a user fragment as
 * the presenter reports sign-in changes. On each start it passes the logout flag to the
 * presenter's setup. The flag comes from the launch extra and defaults to false. While resumed it
 * forwards events pushed into a shared PublishSubject to the presenter. Events pushed while paused
 * have no subscriber and are lost, because a PublishSubject does not replay.
 */
package com.bravenix.pmkino3.views.main.profile;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bravenix.FragmentTransactionBuilder;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.MvpActivity;
import com.bravenix.pmkino3.views.main.profile.signedin.UserFragment;
import com.bravenix.pmkino3.views.main.profile.signedout.LoginFragment;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class ProfileActivity extends MvpActivity<ProfileMvp.View, ProfileMvp.Presenter> implements ProfileMvp.View {

    /**
     * Callers get this through notificationSubject() and push events into it. It is subscribed
     * only between onResume and onPause.
     */
    private PublishSubject<Event> notificationStream = PublishSubject.create();
    /**
     * Starts as an empty disposable so onPause can dispose it even before any subscription exists.
     */
    private Disposable notificationSubscription = Disposables.empty();

    // injected from the "logout_pls" extra
    Boolean logoutFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_back_base;
    }

    @Override
    public ProfileMvp.Presenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The extra injector leaves the field null when the extra is missing, so it defaults to no
        // logout before it is unboxed below.
        if (logoutFlag == null) {
            logoutFlag = false;
        }
        // Runs on every start with the same flag. The presenter removes an account only when a
        // current user is present.
        getPresenter().requestSetup(logoutFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume makes a fresh subscription, replacing the one disposed in onPause.
        notificationSubscription = notificationStream.subscribe(
                event -> getPresenter().handleNotification(event),
                e -> Timber.e(e, "oha")
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        notificationSubscription.dispose();
    }

    @Override
    protected void onFragmentResult(Class<? extends PMBaseFragment> fragmentClass, int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(fragmentClass, requestCode, resultCode, data);
        Timber.d("onFragmentResult() called with: fragmentClass = [" + fragmentClass + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    void onBackClicked() {
        // Builds a synthetic back key press so the header button takes the same path as the
        // hardware back key.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public PublishSubject<Event> notificationSubject() {
        return notificationStream;
    }

    @Override
    public void onSignedOut(boolean showToast) {
        if (showToast) {
            LibraryUtil.shortToast(this, R.string.toast_loggedout);
        }
        // Replaces the content without a back stack entry, so back does not return to the previous
        // profile content.
        showFragment(LoginFragment.class)
                .withAddToBackStack(false)
                .execute();
    }

    @Override
    public void onSignedIn() {
        showFragment(UserFragment.class)
                .withAddToBackStack(false)
                .execute();
    }

    @Override
    public void onShowRegister() {
        // Opens the user fragment with "register_pls" set to true. The bundle capacity of 1 fits
        // this single entry.
        final Bundle args = new Bundle(1);
        args.putBoolean("register_pls", true);
        showFragment(UserFragment.class)
                .withArguments(args)
                .withAddToBackStack(false)
                .execute();
    }
}
