package com.bravenix.pmkino3;

import com.bravenix.pmkino3.controllers.image.ImageLoader;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;

/**
 * What presenters and plug-ins take from the object graph.
 */
public interface MvpGraph {
	/**
	 * AppComponent extends this, so App also takes imageLoader from here.
	 */
	RxSchedulers schedulers();

	Storage storage();

	ImageLoader imageLoader();
}
