/*
 * Turns a text payload into a barcode bitmap, choosing the renderer by type: QR codes go through
 * QRGen with UTF-8 text, Code 128 goes through Code128 at a fixed 860 by 300 size, and any other
 * type yields null.
 */
package com.bravenix.pmkino3.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.bravenix.pmkino3.interfaces.barcode.BarCodeGenerator;
import com.bravenix.pmkino3.models.barcode.BarCodeType;

import net.glxn.qrgen.android.QRCode;

public final class BarCodeGeneratorImpl implements BarCodeGenerator {
    @Override
    public Bitmap create(final String bar, final BarCodeType type) {
        Bitmap result;
        switch (type) {
            case QRCODE:
                QRCode qr = QRCode.from(bar);
                qr.withCharset("UTF-8");
                result = qr.bitmap();
                break;
            case CODE128:
                result =
                    new Code128().encodeAsBitmap(bar, BarcodeFormat.CODE_128, 860, 300);
                break;
            default:
                result = null;
                break;
        }

        return result;
    }
}
