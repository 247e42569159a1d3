/*
 * Performance filter that passes a performance only when it carries every selected attribute. An
 * empty selection lets every performance through.
 */
package com.bravenix.pmkino3.models.filter;

import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceAttr;

import java.util.Collection;

public final class AttributeFilter implements Filter<Performance> {

	private final Collection<PerformanceAttr> attrs;


	public AttributeFilter(Collection<PerformanceAttr> settingAttrs) {
		this.attrs = settingAttrs;
	}


	@Override
	public boolean matches(Performance element) {
		if (attrs.isEmpty()) {
			return true;
		}
		// All-of match: with a selection of {A, B}, a performance with {A, C} fails, while one
		// with {A, B, C} passes.
		return element.getAttributes().containsAll(attrs);
	}


	@Override
	public String toString() {
		return "AttributeFilter {attrs=" + attrs +
			   '}';
	}
}
