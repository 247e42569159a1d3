package com.bravenix.pmkino3.views.onboarding;

abstract class OnboardingPage {
	
	abstract void bind();
	
	abstract void unbind();
	
}
