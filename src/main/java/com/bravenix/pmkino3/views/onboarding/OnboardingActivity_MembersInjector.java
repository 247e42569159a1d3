package com.bravenix.pmkino3.views.onboarding;

import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.MembersInjector;

public final class OnboardingActivity_MembersInjector {
  public static void injectStorage(OnboardingActivity instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectPushManager(OnboardingActivity instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }
}
