package com.bravenix.pmkino3.views.onboarding;

import android.view.View;

import androidx.collection.SparseArrayCompat;

import com.prolificinteractive.parallaxpager.ParallaxContainer;

import de.eifelkinopruem.android.R;

import java.util.List;

final class OnboardingPages {
	
	static SparseArrayCompat<OnboardingPage> create(Onboarding onboarding, int[] pageLayoutResIds, ParallaxContainer container) {
		final SparseArrayCompat<OnboardingPage> handlers = new SparseArrayCompat<>(pageLayoutResIds.length);
		for (int i = 0, size = pageLayoutResIds.length; i < size; i++) {
			final int layoutResId = pageLayoutResIds[i];
			OnboardingPage pageHandler = null;
			final List<View> parallaxViews = container.getParallaxViews(i);
			if (layoutResId == R.layout.onboarding_push) {
				pageHandler = new PushNotificationPage(onboarding.storage(), onboarding.pushManager(), parallaxViews);
			}
			if (pageHandler != null) {
				handlers.put(i, pageHandler);
			}
		}
		return handlers;
	}
	
}
