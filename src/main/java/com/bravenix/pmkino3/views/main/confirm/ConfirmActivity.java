/*
 * Hosts ConfirmFragment through the generic fragment activity, supplying its class and answering
 * true to handleBackPress.
 */
package com.bravenix.pmkino3.views.main.confirm;

import com.bravenix.pmkino3.views.base.FragmentActivity;

/**
 * activity which contains ConfirmFragment
 */
public class ConfirmActivity extends FragmentActivity<ConfirmFragment> {

    @Override
    protected Class<ConfirmFragment> fragmentClass() {return ConfirmFragment.class;}

    @Override
    protected boolean handleBackPress() {return true;}
}
