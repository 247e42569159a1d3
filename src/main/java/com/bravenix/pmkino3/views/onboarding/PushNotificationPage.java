package com.bravenix.pmkino3.views.onboarding;

import android.view.View;
import android.widget.CheckBox;

import com.annimon.stream.Stream;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import timber.log.Timber;

final class PushNotificationPage extends OnboardingPage {
	
	private final PushManager pushManager;
	
	private CheckBox checkBox;
	
	private Disposable subscription = Disposables.empty();
	
	public PushNotificationPage(Storage storage, PushManager pushManager, List<View> parallaxViews) {
		this.pushManager = pushManager;
		this.checkBox = Stream.of(parallaxViews)
			.filter(v -> v.getId() == R.id.checkbox_push_enabled)
			.findFirst()
			.map(CheckBox.class::cast)
			.orElseThrow(IllegalStateException::new);
		if (!storage.wasIntroShowcaseDisplayed()) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(pushManager.isRegistered());
		}
	}
	
	@Override
	void bind() {
		this.subscription = RxCompoundButton.checkedChanges(checkBox).subscribe(enabled -> {
			if (enabled && !pushManager.isRegistered()) {
				pushManager.register();
			} else if (!enabled && pushManager.isRegistered()) {
				pushManager.unregister();
			}
		}, Timber::e);
	}
	
	@Override
	void unbind() {
		subscription.dispose();
	}
	
}
