package com.bravenix.pmkino3.models.api;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bravenix.pmkino3.models.Passbook;

@JsonObject
public final class CreatePassbook$Response extends ApiResponse {
    @JsonField(name = "passbook") Passbook passbook;

    public Passbook getPassbook() {
        return passbook;
    }
}
