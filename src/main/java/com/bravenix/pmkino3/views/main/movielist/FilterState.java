/*
 * Holds the genres and performance attributes that can be picked alongside those currently
 * selected, so the filter dialog can open pre-filled; all four lists are final fields set once in
 * the constructor.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.PerformanceAttr;

import java.util.List;

/**
 * immutable filter state (used to initialize editing an existing filter)
 */
final class FilterState {

    final List<Genre> availableGenres;
    final List<PerformanceAttr> availableAttrs;
    final List<Genre> currentGenres;
    final List<PerformanceAttr> currentAttrs;

    public FilterState(List<Genre> availableGenres, List<PerformanceAttr> availableAttrs, List<Genre> currentGenres,
                       List<PerformanceAttr> currentAttrs) {
        this.availableGenres = availableGenres;
        this.availableAttrs = availableAttrs;
        this.currentGenres = currentGenres;
        this.currentAttrs = currentAttrs;
    }

}
