/*
 * Names the two bar code formats: QR code and Code 128.
 */
package com.bravenix.pmkino3.models.barcode;

public enum BarCodeType {
    QRCODE,
    CODE128
}
