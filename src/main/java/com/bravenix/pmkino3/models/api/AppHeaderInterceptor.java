/*
 * Supplies the two version strings HeaderInterceptor asks for: one from KinoUtil and one fixed at
 * "2.0.0".
 */
package com.bravenix.pmkino3.models.api;

import com.bravenix.pmkino3.utils.KinoUtil;

public class AppHeaderInterceptor extends HeaderInterceptor {

    @Override
    protected String getVersionWithCode() {
        return KinoUtil.getAppVersionWithCode();
    }

    @Override
    protected String getVersion() {
        return "2.0.0";
    }
}
