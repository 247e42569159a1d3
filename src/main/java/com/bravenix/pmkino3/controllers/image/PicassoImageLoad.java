/*
 * Builder for one Picasso request. It wraps a RequestCreator for the URL and collects optional
 * start and success callbacks plus transforms. into then either hands the view straight to Picasso
 * or routes the load through a Target that runs the callbacks before updating the view. intoBitmap
 * instead fetches synchronously and returns null on an I/O failure. Callbacks must be registered
 * before into, since that is where the path is chosen.
 */
package com.bravenix.pmkino3.controllers.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.functions.Action2;
import com.bravenix.pmkino3.functions.Action3;
import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.image.Transform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

final class PicassoImageLoad implements ImageLoad {

    final String url;
    /**
     * Each callback list stays null until its first registration, and into and callIfPresent treat
     * null as having no callbacks.
     */
    List<Action2<String, ImageView>> start;
    List<Action3<String, ImageView, Bitmap>> success;
    List<Action2<String , ImageView>> error;
    RequestCreator load;

    public PicassoImageLoad(Picasso picasso, String url) {
        this.url = url;
        load = picasso.load(url);
    }

    @Override
    public ImageLoad doOnStart(Action2<String , ImageView> action) {
        if (start == null) {
            start = new ArrayList<>();
        }
        start.add(action);
        return this;
    }

    @Override
    public ImageLoad doOnSuccess(Action3<String , ImageView, Bitmap> action) {
        if (success == null) {
            success = new ArrayList<>();
        }
        success.add(action);
        return this;
    }

    @Override
    public ImageLoad transform(Transform transform) {
        if (!(transform instanceof PicassoTransform)) {
            // Only a PicassoTransform carries a Picasso Transformation, so any other Transform is
            // rejected with a RuntimeException. A null transform fails on getClass with a
            // NullPointerException.
            throw new RuntimeException("invalid transform class: " + transform.getClass());
        }
        // Transforms accumulate on the same RequestCreator in the order they are added.
        load.transform(((PicassoTransform) transform).transformation);
        return this;
    }

    @Override
    public void into(ImageView view) {
        // Without registered callbacks, load directly into the view
        // instead of going through a custom Target.
        if (start == null && success == null && error == null) {
            load.into(view);
        } else {
            load.into(newTarget(view));
        }
    }

    @Override
    public Bitmap intoBitmap() {
        try {
            // RequestCreator.get blocks until the image is fetched, and Picasso refuses it on the
            // main thread, so call this from a background thread.
            return load.get();
        } catch (IOException e) {
            Timber.e(e, "PicassoImageLoad.intoBitmap exception");
            return null;
        }
    }

    private Target newTarget(ImageView view) {
        // Each callback runs the registered actions first, then updates the view if one was given.
        // With a null view, only the actions run.
        Target target = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                callIfPresent(start, action -> action.call(url, view));
                if (view != null) {
                    view.setImageDrawable(placeHolderDrawable);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                callIfPresent(success, action -> action.call(url, view, bitmap));
                if (view != null) {
                    view.setImageBitmap(bitmap);
                    // Release the reference held by the view's tag.
                    view.setTag(null);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                callIfPresent(error, action -> action.call(url, view));
                if (view != null) {
                    view.setImageDrawable(errorDrawable);
                    // Release the reference held by the view's tag.
                    view.setTag(null);
                }
            }
        };
        if (view != null) {
            // avoid anonymous class garbage collection
            view.setTag(target);
        }
        return target;
    }

    /**
     * Runs action on each element of list in order. A null list means nothing was registered, and
     * nothing runs.
     */
    static <T> void callIfPresent(List<T> list, Action1<T> action) {
        if (list != null) {
            for (T t : list) {
                action.call(t);
            }
        }
    }
}
