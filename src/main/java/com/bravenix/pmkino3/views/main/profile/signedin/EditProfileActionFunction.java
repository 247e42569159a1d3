/*
 * An RxJava Function that passes its Boolean input, with the captured Single, to an
 * EditProfilePresenter static helper, then returns that Single whatever the input was.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import io.reactivex.Single;
import io.reactivex.functions.Function;

// SAM class for RxJava2
public final class EditProfileActionFunction implements Function {
    private final Single single;

    public EditProfileActionFunction(Single single) {
        this.single = single;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        // A non-Boolean input fails here with ClassCastException.
        EditProfilePresenter._lambda$createActionObs$9(this.single, (Boolean) obj);
        return this.single;
    }
}
