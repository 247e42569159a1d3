package com.bravenix.slideshow;

/**
 * Empty abstract generic type, parameterized by T, with no members.
 */
public abstract class SlideshowPagerAdapter$ViewHolder<T> {}
