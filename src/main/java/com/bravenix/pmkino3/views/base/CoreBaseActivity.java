/*
 * Empty layer over PMBaseActivity that adds no members or behaviour.
 */
package com.bravenix.pmkino3.views.base;

import com.bravenix.PMBaseActivity;

public class CoreBaseActivity extends PMBaseActivity {
}
