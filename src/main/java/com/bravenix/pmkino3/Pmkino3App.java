package com.bravenix.pmkino3;

import android.app.Application;
import android.content.Context;

import com.bravenix.pmkino3.models.AppInfo;
import com.bravenix.pmkino3.utils.KinoUtil;

/**
 * The application of the PMKino cinema apps: holds the object graph and the app's version and account data.
 */
public class Pmkino3App extends Application {

	/** Version of the ticketing client protocol, as sent in X-Pmkino-Client-Version. */
	private static final String PMKINO_CLIENT_VERSION = "2.0.0";

	/**
	 * Set by the subclass in onCreate. pmkino3DaggerComponent returns null until then.
	 */
	protected AppComponent component;

	public static AppComponent pmkino3DaggerComponent(Context context) {
		return ((Pmkino3App) context.getApplicationContext()).component;
	}

	public AppInfo getAppInfo() {
		// The account type is the package name plus ".account": for package x.y it is x.y.account.
		return new AppInfo(KinoUtil.getAppVersionFull(), PMKINO_CLIENT_VERSION, false, getPackageName() + ".account");
	}
}
