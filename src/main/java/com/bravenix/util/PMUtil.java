/*
 * Collects static helpers for the UI layer: random numbers and distance, string and collection
 * checks, color math, unit conversion, screen size, one-shot timers, keyboard hiding, and
 * API-level branches for line spacing, transitions, tints, drawables and colors. Most helpers keep
 * no state. The exceptions share static state: a bounded thread pool, a registry of live timers
 * keyed by an incrementing id, and one reused Point for screen-size reads, guarded by locks.
 */
package com.bravenix.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.transition.ChangeBounds;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentTransaction;

import com.bravenix.PMBaseFragment;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public abstract class PMUtil {

  private static final Point SCREEN_DIMENSIONS = new Point();
  private static final BlockingQueue<Runnable> WORK_QUEUE =
      new LinkedBlockingQueue<Runnable>(20);
  /**
   * The pool runs up to 10 core threads and queues up to 20 tasks; it grows toward 20 threads only
   * when the queue is full. With 20 busy threads and 20 queued tasks, execute rejects the next
   * task through the default abort policy, which throws RejectedExecutionException.
   */
  public static final Executor EXECUTOR = new ThreadPoolExecutor(10, 20, 10, TimeUnit.SECONDS,
      WORK_QUEUE);
  /**
   * Maps each id returned by scheduleTimer to its Timer until that timer's task has run.
   */
  private static final SparseArray<Timer> TIMERS = new SparseArray<Timer>(20);
  private static final AtomicInteger TIMER_INDEX = new AtomicInteger();
  private static final Random RANDOM = new Random();

  public static int randomInt(int min, int max) {
    // Returns a value in [min, max); max must exceed min or nextInt throws. For example, min 5 and
    // max 8 gives 5, 6 or 7.
    return RANDOM.nextInt(max - min) + min;
  }

  public static double euclideanDistance(double x1, double y1, double x2, double y2) {
    double dx = x2 - x1;
    double dy = y2 - y1;
    return Math.sqrt(dx * dx + dy * dy);
  }

  /**
   * Returns true if any argument is null or only whitespace, so ("a", " ") gives true. With no
   * arguments at all it returns false.
   */
  public static boolean isNullOrEmpty(CharSequence... strings) {
    for (CharSequence string : strings) {
      if (string == null || string.toString().trim().isEmpty()) {
        return true;
      }
    }
    return false;
  }

  public static boolean isBitmapOk(Bitmap bitmap) {
    return bitmap != null && !bitmap.isRecycled();
  }

  private static void getDisplayMetrics(Context context, DisplayMetrics destination) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    display.getMetrics(destination);
  }

  /**
   * Weights red, green and blue at 0.299, 0.587 and 0.114 and divides by 255, giving a value from
   * 0 to 1. White gives 1, because the weights sum to 1, and black gives 0.
   */
  public static float colorLuminance(@ColorInt int color) {
    return (0.299f * Color.red(color) + 0.587f * Color.green(color) +
        0.114f * Color.blue(color)) / 255f;
  }

  @ColorInt
  public static int colorDarker(@ColorInt int color) {
    return colorDarker(color, 1);
  }

  @ColorInt
  public static int colorDarker(@ColorInt int color, int times) {
    // Only the HSV value channel is scaled, by 0.8 per step, so hue and saturation are kept. Two
    // steps on a value of 1.0 give 0.64. A times of zero or less returns the color unchanged,
    // apart from HSV rounding.
    float[] HSV = new float[3];
    Color.colorToHSV(color, HSV);
    for (int i = 0; i < times; i++) {
      HSV[2] *= 0.8f;
    }
    return Color.HSVToColor(HSV);
  }

  /**
   * Each call creates its own Timer, with its own thread, and registers it under a fresh id. The
   * id is returned and later used to remove and cancel that timer.
   */
  public static synchronized int scheduleTimer(final TimerTask task, long delayMS) {
    final Timer timer = new Timer();
    final int id = TIMER_INDEX.getAndIncrement();
    TIMERS.put(id, timer);
    timer.schedule(
      new TimerTask() {
        @Override
        public void run() {
          // Removal runs after the task, so the Timer's thread is cancelled and the registry entry
          // dropped once the one-shot work is done.
          task.run();
          removeTimer(id);
        }
      }, delayMS);
    return id;
  }

  /**
   * Synchronized on the class, like scheduleTimer, so registry puts and removes never interleave.
   */
  private static synchronized void removeTimer(int id) {
    Timer t = TIMERS.get(id);
    t.purge();
    t.cancel();
    TIMERS.remove(id);
  }

  public static void hideSoftKeyboard(View view) {
    InputMethodManager imm =
        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Focus is cleared first, so the view no longer holds input before the window token is used to
    // close the keyboard.
    view.clearFocus();
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  public static float dpToPx(Context context, float dpValue) {
    // A null context or null resources yields 0 instead of throwing.
    if (context == null || context.getResources() == null) {
      return 0;
    }
    // Multiplies by the display density; at density 2, 10dp becomes 20px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
        context.getResources().getDisplayMetrics());
  }

  public static float pxToDp(Context context, float px) {
    // Inverse of dpToPx: at density 2, 20px becomes 10dp. Unlike dpToPx, there is no null guard on
    // the context.
    float density = context.getResources().getDisplayMetrics().density;
    return px / density;
  }

  public static <T> List<T> setToList(Set<T> set) {
    List<T> list = new ArrayList<T>(set.size());
    list.addAll(set);
    return list;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static <C, T> C[] listToArray(Class<C> clazz, List<T> list) {
    // Array.newInstance creates an array of the runtime type C with exactly the list's size, so
    // toArray fills it in place and returns it.
    return list.toArray((C[]) Array.newInstance(clazz, list.size()));
  }

  /**
   * If <value>possibleValues</value> is null the case is true (no rule for element to comply)
   *
   * @param elmt           the element to check
   * @param possibleValues the possible values which elmt may comply to, if null then no such rule is defined for
   * @return true if elmt complies with one of the <value>possibleValues</value> or <value>possibleValues</value> is null
   */
  public static <T> boolean arrayContains(@Nullable T[] possibleValues, T elmt) {
    if (possibleValues == null) {
      return true;
    }
    for (T value : possibleValues) {
      if (value.equals(elmt)) {
        return true;
      }
    }
    return false;
  }

  public static <T> boolean collectionContainsAny(Collection<T> container, Collection<T> possibleValues) {
    // A null or empty set of candidates counts as a match, which mirrors arrayContains when it
    // gets a null array.
    if(possibleValues == null || possibleValues.size() == 0){
      return true;
    }
    for (T possibleValue: possibleValues) {
        if(container.contains(possibleValue)){
          return true;
        }
    }
    return false;
  }
  
  public static <T extends ViewGroup.LayoutParams> T getLayoutParams(@Nullable View view, Class<T> clazz){
    if(view == null){
      return null;
    }
    return clazz.cast(view.getLayoutParams());
  }

  public static <T extends ViewGroup.LayoutParams> T getLayoutParams(@Nullable View view){
    if(view == null){
      return null;
    }
    // The cast is unchecked, so the type the caller expects is not verified here; a mismatch
    // surfaces where the result is used.
    return (T)view.getLayoutParams();
  }

  public static synchronized int getScreenWidth(Context context) {
    Display display;
    if (context instanceof Activity) {
      display = ((Activity) context).getWindowManager().getDefaultDisplay();
    } else {
      display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    //noinspection deprecation
    synchronized (SCREEN_DIMENSIONS) {
      display.getSize(SCREEN_DIMENSIONS);
      return SCREEN_DIMENSIONS.x;
    }
  }

  public static synchronized int getScreenHeight(Context context) {
    Display display;
    if (context instanceof Activity) {
      display = ((Activity) context).getWindowManager().getDefaultDisplay();
    } else {
      display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
    //noinspection deprecation
    synchronized (SCREEN_DIMENSIONS) {
      display.getSize(SCREEN_DIMENSIONS);
      return SCREEN_DIMENSIONS.y;
    }
  }

  public static boolean isAPILevelAbove(int targetAPI) {
    return Build.VERSION.SDK_INT >= targetAPI;
  }

  @SuppressLint("ResourceType")
  public static void support16initLineSpacing(TextView textView, AttributeSet attrs,
                                              float defaultLineSpacingExtra,
                                              float defaultLineSpacingMultiplier) {
    // Below API 16, spacing is taken from the view's own XML attributes first, then from its style
    // attribute, and then from the given defaults. From API 16 on, the view's current values are
    // simply reapplied.
    if (!isAPILevelAbove(VERSION_CODES.JELLY_BEAN)) {
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getDisplayMetrics(textView.getContext(), displayMetrics);
      boolean hasLineSpacingExtra = false;
      float lineSpacingExtra = defaultLineSpacingExtra;
      boolean hasLineSpacingMultiplier = false;
      float lineSpacingMultiplier = defaultLineSpacingMultiplier;
      // The extra spacing is read as a raw string from the android namespace and converted with
      // DimensionConverter using the display metrics from getDisplayMetrics.
      String lineSpacingStr = attrs.getAttributeValue(
          "http://schemas.android.com/apk/res/android", "lineSpacingExtra");
      if (lineSpacingStr != null) {
        hasLineSpacingExtra = true;
        lineSpacingExtra = DimensionConverter.stringToDimension(lineSpacingStr, displayMetrics);
      }
      float lineSpacingMult =
          attrs.getAttributeFloatValue("http://schemas.android.com/apk/res/android",
              "lineSpacingMultiplier", defaultLineSpacingMultiplier);
      // A multiplier equal to the default counts as absent, so in that case the style is still
      // consulted for it.
      if (lineSpacingMult != defaultLineSpacingMultiplier) {
        hasLineSpacingMultiplier = true;
        lineSpacingMultiplier = lineSpacingMult;
      }
      int styleResource = attrs.getStyleAttribute();
      // The style lookup runs only when a style is set and at least one of the two values is still
      // missing from the XML attributes.
      if (styleResource != 0 && (!hasLineSpacingExtra || !hasLineSpacingMultiplier)) {
        try {
          TypedArray a = textView.getContext().getTheme()
              .obtainStyledAttributes(styleResource, new int[] {
                  android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier
              });
          if (!hasLineSpacingExtra) {
            // Index 0 and index 1 match the order of the two attributes in the array passed to
            // obtainStyledAttributes.
            lineSpacingExtra = a.getDimension(0, defaultLineSpacingExtra);
          }
          if (!hasLineSpacingMultiplier) {
            lineSpacingMultiplier = a.getFloat(1, defaultLineSpacingMultiplier);
          }
          a.recycle();
        } catch (Exception ignored) {
        }
      }
      textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
    } else {
      textView.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier());
    }
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public static void support21setupActivity(Activity activity) {
    // Window features must be requested before the content view is set, so this is meant to run
    // early in onCreate.
    if (PMUtil.isAPILevelAbove(VERSION_CODES.LOLLIPOP)) {
      activity.requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
      activity.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
      activity.getWindow().setSharedElementEnterTransition(new ChangeBounds());
      activity.getWindow().setSharedElementReturnTransition(new ChangeBounds());
    }
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public static void support21setupFragment(PMBaseFragment fragment, PMBaseFragment.FragmentTransitions transitions) {
    if(PMUtil.isAPILevelAbove(VERSION_CODES.LOLLIPOP) && transitions != null){

      transitions.getSharedElementEnter();
      // always ends in a NullPointerException
      throw null;
    }
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public static void support21setDrawableTintList(@NonNull Drawable drawable, ColorStateList tint) {
    if (isAPILevelAbove(VERSION_CODES.LOLLIPOP)) {
      drawable.setTintList(tint);
    } else {
      // Before API 21 there is no tint-list support, so only the tint's default color is applied
      // as an SRC_IN filter. Mutate keeps that filter from reaching other drawables that share the
      // same constant state.
      drawable.mutate().setColorFilter(tint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
    }
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public static void support21addSharedElement(FragmentTransaction transaction, Pair<View, String> sharedElement) {
    if (isAPILevelAbove(VERSION_CODES.LOLLIPOP)) {
      View view = sharedElement.first;
      if(view == null){
        return;
      }
      String transitionName = sharedElement.second;
      // An existing transition name on the view is kept; the pair's name is assigned only when the
      // view has none.
      if (isNullOrEmpty(view.getTransitionName())) {
        view.setTransitionName(transitionName);
      }
      // The name registered with the transaction is always the pair's second element.
      transaction.addSharedElement(view, transitionName);
    }
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public static Drawable support21getDrawable(Context context, @DrawableRes int id) {
    return AppCompatDrawableManager.get().getDrawable(context, id);
  }

  @TargetApi(VERSION_CODES.M)
  public static int support23getColor(Context context, @ColorRes int id) {
    Resources resources = context.getResources();
    // From API 23 the color is resolved against the context's theme; older levels use the
    // theme-less overload.
    if (PMUtil.isAPILevelAbove(VERSION_CODES.M)) {
      return resources.getColor(id, context.getTheme());
    } else {
      return resources.getColor(id);
    }
  }
}
