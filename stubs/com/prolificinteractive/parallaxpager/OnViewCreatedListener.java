/* Stand-in for ParallaxPager's OnViewCreatedListener (com.prolificinteractive:parallaxpager is not served): sees, and may replace, each view inflated for a ParallaxContainer's pages. */
package com.prolificinteractive.parallaxpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface OnViewCreatedListener {
    View onViewCreated(View view, Context context, AttributeSet attrs);
}
