/*
 * Contract for rendering text content as a bar code bitmap of a chosen type.
 */
package com.bravenix.pmkino3.interfaces.barcode;

import android.graphics.Bitmap;

import com.bravenix.pmkino3.models.barcode.BarCodeType;

public interface BarCodeGenerator {
    Bitmap create(String content, BarCodeType type);
}
