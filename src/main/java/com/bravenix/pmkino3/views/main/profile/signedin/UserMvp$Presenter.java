package com.bravenix.pmkino3.views.main.profile.signedin;

import android.content.Context;
import android.content.res.Resources;

import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.mvp.Presenter;

public interface UserMvp$Presenter extends Presenter<UserMvp$View> {
	void requestSetup(Resources res);
	boolean performAction(Inputs inputs);
	void requestCustomerCardDepositDialog(Context context, Action1<Float> amountFloatAction);
	void requestCustomerCardDeposit(float amount);
	void expandCustomerCardArea();
	void retrieveCart(String token, String redirectUrl, String requestId);
}
