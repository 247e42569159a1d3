/*
 * Marker interface for image transformations passed to ImageLoad.transform.
 */
package com.bravenix.pmkino3.models.image;

public interface Transform {}
