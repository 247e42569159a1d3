package com.bravenix.pmkino3.views.onboarding;

import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

public interface Onboarding {
	
	Storage storage();
	
	PushManager pushManager();
	
}
