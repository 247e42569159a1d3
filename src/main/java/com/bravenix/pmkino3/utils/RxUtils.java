/*
 * Rx helpers: a shared no-op Consumer, and an Observable that emits a KinoEditText's text. The
 * Observable attaches a TextWatcher when subscribed and emits the current text at once. It then
 * emits on every onTextChanged and removes the watcher when disposed. Subscribing has to happen on
 * the main thread.
 */
package com.bravenix.pmkino3.utils;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.bravenix.pmkino3.ui.KinoEditText;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Consumer;

public final class RxUtils
{
    private static final Consumer NOTHING = (any) -> { };

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> Consumer<T> doNothing()
    {
        // One instance serves every type. The unchecked cast cannot fail at use, because the
        // consumer never touches its argument.
        return (Consumer<T>) NOTHING;
    }


    @NonNull
    public static Observable<CharSequence> kinoEditTextChanges(@NonNull final KinoEditText view)
    {
        if (view == null)
            throw new NullPointerException("view == null");

        return Observable.create(e -> {
            // Fails the subscription when it is not made on the main thread, before any listener
            // is attached.
            MainThreadDisposable.verifyMainThread();

            final TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    e.onNext(charSequence);
                }

                @Override
                public void afterTextChanged(Editable editable)
                {
                }
            };

            view.addTextChangedListener(watcher);

            // Disposal runs onDispose on the main thread, which detaches the watcher so the view
            // stops pushing text into a finished emitter.
            e.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose()
                {
                    view.removeTextChangedListener(watcher);
                }
            });

            // Emit initial value.
            e.onNext(view.getText());
        });
    }
}
