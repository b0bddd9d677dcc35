// Stand-in for the wasabeef Fresco blur processor (not served): a box blur of the given radius
// over the pixels, done in Java (BasePostprocessor's own copy would call Fresco native code).
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class BlurPostprocessor extends BasePostprocessor {
    private final int radius;

    public BlurPostprocessor(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    public String getName() {
        return "BlurPostprocessor(radius=" + radius + ")";
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blur(blur(pixels, width, height, 1, 0), width, height, 0, 1);
        dest.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Averages each pixel with its neighbours within radius along (dx, dy). */
    private int[] blur(int[] in, int width, int height, int dx, int dy) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = x + k * dx, sy = y + k * dy;
                    if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
                        int c = in[sy * width + sx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
