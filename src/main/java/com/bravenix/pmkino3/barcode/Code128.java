/*
 * Renders a one-dimensional barcode into an Android bitmap with the payload printed beneath the
 * bars in groups of four characters. encodeAsBitmap asks ZXing's MultiFormatWriter for a bit
 * matrix, copies it into an ARGB pixel array, places it in a taller bitmap and paints the grouped
 * text, produced by insertSpace, centred in the extra strip.
 */
package com.bravenix.pmkino3.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class Code128 {
    public Bitmap encodeAsBitmap(
        String contents, BarcodeFormat format, int imgWidth, int imgHeight
    ) {
        if (contents == null) {
            return null;
        }

        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix result;

            try {
                result = writer.encode(contents, format, imgWidth, imgHeight, hints);
            } catch (IllegalArgumentException iae) {
                // Unsupported format
                return null;
            }

            int width = result.getWidth();
            int height = result.getHeight();
            int[] pixels = new int[width * height];

            // offset is the start of row y in the row-major array; it is recomputed after y is
            // incremented, so row 1 starts at index width.
            for (int y = 0, offset = 0; y < height; y++, offset = y * width) {
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            // Extra space below the bars for the human-readable text
            Bitmap bitmap = Bitmap.createBitmap(width, height + 45, Bitmap.Config.ARGB_8888);
            // Only the top height rows receive bar pixels; the 45 extra rows are left for the
            // text, whose baseline is drawn at height + 40.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            Canvas canvas = new Canvas(bitmap);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

            p.setTextSize(26);
            p.setColor(Color.BLACK);
            p.setTextAlign(Paint.Align.CENTER);

            String str = insertSpace(contents);

            // Align.CENTER makes x = width / 2 the midpoint of the text rather than its left edge.
            canvas.drawText(str, width / 2, height + 40, p);

            return bitmap;
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        return null;
    }

    private String insertSpace(String str) {
        // count starts at 1 so a space follows every fourth character: "ABCDEFGHI" becomes "ABCD
        // EFGH I", and a length divisible by four leaves a trailing space.
        int count = 1;
        StringBuilder sb = new StringBuilder();

        for (char ch : str.toCharArray()) {
            sb.append(ch);
            if (count % 4 == 0) {
                sb.append(" ");
            }

            count++;
        }

        return sb.toString();
    }
}
