/*
 * Base class for the app's fragments that prepares a fragment before its subclass code runs. In
 * onCreate it first fills argument extras through Dart and restores saved fields through Icepick.
 * It then injects the Dagger component from the host activity and hands that component to
 * subclasses through onCreateComponent. Views are bound with ButterKnife when the superclass
 * creates one and unbound in onDestroyView after the onDestroyedView hook. Start and stop are
 * logged as breadcrumbs, and the locale comes from the current cinema, if one is present.
 */
package com.bravenix.pmkino3.views.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.Unbinder
import com.f2prateek.dart.Dart
import com.bravenix.PMBaseFragment
import com.bravenix.model.ScreenOrientation
import com.bravenix.pmkino3.App
import com.bravenix.pmkino3.AppComponent
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider
import com.bravenix.pmkino3.controllers.log.Logger
import icepick.Icepick
import java.util.Locale
import javax.inject.Inject

abstract class BaseFragment : PMBaseFragment(), LocaleSupported {

  protected val isPortrait: Boolean
    get() = pmActivity.isPortrait

  protected val isLandscape: Boolean
    get() = pmActivity.isLandscape

  /**
   * Compares the activity's top overlay fragment with this instance using ==.
   */
  protected val isTopFragment: Boolean
    get() = pmActivity.topOverlayFragment == this

  /**
   * Set only when the superclass returns a view, so fragments without a view never bind or unbind.
   */
  private var unbinder: Unbinder? = null

  @Inject
  lateinit var logger: Logger

  @Inject
  lateinit var cinemaInfoProvider: CinemaInfoProvider

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Extras and restored state are applied before injection, so onCreateComponent in a subclass
    // can already read both.
    Dart.inject(this, arguments)
    Icepick.restoreInstanceState(this, savedInstanceState)

    // Throws NullPointerException when the fragment has no activity, so onCreate requires an
    // attached host.
    val component = App.daggerComponent(activity ?: throw NullPointerException())
    component.inject(this)
    // Runs after logger and cinemaInfoProvider are injected, so subclasses may use them here.
    onCreateComponent(component)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    Icepick.saveInstanceState(this, outState)
  }

  override fun onArgumentsUpdated(newArgs: Bundle?) {
    super.onArgumentsUpdated(newArgs)
    // Injects the extras again so fields annotated for Dart follow the replacement bundle.
    Dart.inject(this, newArgs)
  }

  override fun onStart() {
    super.onStart()
    logger.breadcrumb { "strt --> " + this.javaClass.name }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    if (view != null) this.unbinder = ButterKnife.bind(this, view)
    return view
  }

  override fun onStop() {
    super.onStop()
    logger.breadcrumb { "stop --> " + this.javaClass.name }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The subclass hook runs before unbinding, so bound views can still be reached inside it.
    this.onDestroyedView()
    if (this.unbinder != null) this.unbinder!!.unbind()
  }

  override fun getRequestedOrientation(): ScreenOrientation {
    return ScreenOrientation.UNSPECIFIED
  }

  open fun getLocale(): Locale? {
    // Returns null when no cinema is present; otherwise returns that cinema's locale.
    return if (cinemaInfoProvider.cinema.isPresent) cinemaInfoProvider.cinema.get().locale else null

  }

  protected open fun onDestroyedView() {}

  protected open fun onCreateComponent(component: AppComponent) {}

}
