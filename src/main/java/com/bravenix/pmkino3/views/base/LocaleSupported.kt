/*
 * Marker interface with no members, implemented by BaseFragment.
 */
package com.bravenix.pmkino3.views.base

interface LocaleSupported
