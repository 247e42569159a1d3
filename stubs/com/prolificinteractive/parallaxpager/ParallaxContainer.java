/*
 * Stand-in for ParallaxPager's ParallaxContainer (com.prolificinteractive:parallaxpager is not served): a FrameLayout
 * holding an androidx ViewPager with one page per layout given to setupChildren. It inflates the pages itself: each
 * view goes through the OnViewCreatedListeners of the ParallaxContextWrapper behind the context, and a view carrying
 * any ParallaxView attribute (res/values/parallaxpager_attrs.xml) becomes one of its page's parallax views, which move
 * (x/y) and fade (a) on top of the page's own motion while their page comes in or goes out.
 */
package com.prolificinteractive.parallaxpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.eifelkinopruem.android.R;

import java.util.ArrayList;
import java.util.List;

public class ParallaxContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

    private static final String[] FRAMEWORK_PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    private final List<View> pages = new ArrayList<>();
    private final List<ParallaxView> parallaxViews = new ArrayList<>();
    private ViewPager viewPager;

    public ParallaxContainer(Context context) {
        super(context);
    }

    public ParallaxContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates one page per layout and shows them in the ViewPager, replacing any pages set up before. */
    public void setupChildren(int... layoutIds) {
        pages.clear();
        parallaxViews.clear();
        LayoutInflater base = LayoutInflater.from(getContext());
        LayoutInflater inflater = base.cloneInContext(getContext());
        PageFactory factory = new PageFactory(inflater, base.getFactory2(), base.getFactory());
        inflater.setFactory2(factory);
        for (int i = 0; i < layoutIds.length; i++) {
            factory.page = i;
            pages.add(inflater.inflate(layoutIds[i], this, false));
        }
        if (viewPager == null) {
            viewPager = new ViewPager(getContext());
            viewPager.setId(R.id.parallax_pager);
            viewPager.addOnPageChangeListener(this);
            addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        viewPager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** The parallax views of the page, in layout order. */
    public List<View> getParallaxViews(int page) {
        List<View> views = new ArrayList<>();
        for (ParallaxView p : parallaxViews) {
            if (p.page == page) {
                views.add(p.view);
            }
        }
        return views;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int width = viewPager.getWidth();
        for (ParallaxView p : parallaxViews) {
            if (p.page == position) {
                // going out: by the distance scrolled so far
                p.view.setTranslationX(-p.xOut * positionOffsetPixels);
                p.view.setTranslationY(p.yOut * positionOffsetPixels);
                p.view.setAlpha(clamp(1f - p.aOut * positionOffset));
            } else if (p.page == position + 1) {
                // coming in: by the distance still to scroll
                p.view.setTranslationX(p.xIn * (width - positionOffsetPixels));
                p.view.setTranslationY(p.yIn * (width - positionOffsetPixels));
                p.view.setAlpha(clamp(1f - p.aIn * (1f - positionOffset)));
            } else {
                p.view.setTranslationX(0f);
                p.view.setTranslationY(0f);
                p.view.setAlpha(1f);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private static float clamp(float alpha) {
        return Math.max(0f, Math.min(1f, alpha));
    }

    private static final class ParallaxView {
        final View view;
        final int page;
        final float xIn, xOut, yIn, yOut, aIn, aOut;

        ParallaxView(View view, int page, TypedArray a) {
            this.view = view;
            this.page = page;
            xIn = a.getFloat(R.styleable.ParallaxView_x_in, 0f);
            xOut = a.getFloat(R.styleable.ParallaxView_x_out, 0f);
            yIn = a.getFloat(R.styleable.ParallaxView_y_in, 0f);
            yOut = a.getFloat(R.styleable.ParallaxView_y_out, 0f);
            aIn = a.getFloat(R.styleable.ParallaxView_a_in, 0f);
            aOut = a.getFloat(R.styleable.ParallaxView_a_out, 0f);
        }
    }

    /** Creates the pages' views (through the activity's own factory where it has one) and notes the parallax ones. */
    private final class PageFactory implements LayoutInflater.Factory2 {
        private final LayoutInflater inflater;
        private final LayoutInflater.Factory2 delegate2;
        private final LayoutInflater.Factory delegate;
        private final OnViewCreatedListener[] listeners;
        int page;

        PageFactory(LayoutInflater inflater, LayoutInflater.Factory2 delegate2, LayoutInflater.Factory delegate) {
            this.inflater = inflater;
            this.delegate2 = delegate2;
            this.delegate = delegate;
            ParallaxContextWrapper wrapper = ParallaxContextWrapper.find(getContext());
            listeners = wrapper != null ? wrapper.getListeners() : new OnViewCreatedListener[0];
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = null;
            if (delegate2 != null) {
                view = delegate2.onCreateView(parent, name, context, attrs);
            } else if (delegate != null) {
                view = delegate.onCreateView(name, context, attrs);
            }
            if (view == null && !"fragment".equals(name)) {
                view = create(name, attrs);
            }
            if (view == null) {
                return null;
            }
            for (OnViewCreatedListener listener : listeners) {
                view = listener.onViewCreated(view, context, attrs);
            }
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ParallaxView);
            for (int i = 0; i < a.getIndexCount(); i++) {
                if (a.hasValue(a.getIndex(i))) {
                    parallaxViews.add(new ParallaxView(view, page, a));
                    break;
                }
            }
            a.recycle();
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            return onCreateView(null, name, context, attrs);
        }

        private View create(String name, AttributeSet attrs) {
            try {
                if (name.indexOf('.') >= 0) {
                    return inflater.createView(name, null, attrs);
                }
                for (String prefix : FRAMEWORK_PREFIXES) {
                    try {
                        return inflater.createView(name, prefix, attrs);
                    } catch (ClassNotFoundException tryNext) {
                        // not in this package
                    }
                }
                throw new ClassNotFoundException(name);
            } catch (ClassNotFoundException e) {
                InflateException inflateException = new InflateException("Cannot inflate " + name);
                inflateException.initCause(e);
                throw inflateException;
            }
        }
    }

    private static final class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
