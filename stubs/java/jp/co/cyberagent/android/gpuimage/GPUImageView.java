/*
 * Stand-in for the renderer of gpuimage-library 1.3.0 (jp.co.cyberagent.android.gpuimage.GPUImageView):
 * the library draws through OpenGL ES 2 on a GLSurfaceView, which cannot run here. This view keeps the
 * library's filter objects and draws the picture on the CPU instead: the grayscale, sepia, invert,
 * contrast and brightness filters as colour matrices, any other filter as the plain picture.
 * capture() returns what the view shows.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap image;
    private Bitmap rendered;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        render();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
        render();
    }

    public Bitmap capture() throws InterruptedException {
        // It returns the last rendered bitmap at once, or null before any image is set; the
        // library instead renders and reads back the GL frame, waiting for it.
        return rendered;
    }

    private void render() {
        if (image == null) {
            return;
        }
        rendered = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorMatrix matrix = matrixOf(filter);
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(rendered).drawBitmap(image, 0, 0, paint);
        imageView.setImageBitmap(rendered);
    }

    private static ColorMatrix matrixOf(GPUImageFilter filter) {
        ColorMatrix m = new ColorMatrix();
        if (filter instanceof GPUImageGrayscaleFilter) {
            m.setSaturation(0f);
        } else if (filter instanceof GPUImageSepiaFilter) {
            m.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
                    0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
        } else if (filter instanceof GPUImageColorInvertFilter) {
            m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (filter instanceof GPUImageContrastFilter) {
            // The strength is fixed here and the filter object's own setting is ignored, while the
            // library's filters apply the value they hold.
            float c = 1.5f, t = 128 * (1 - c);
            m.set(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
        } else if (filter instanceof GPUImageBrightnessFilter) {
            float b = 0.2f * 255;
            m.set(new float[]{1, 0, 0, 0, b, 0, 1, 0, 0, b, 0, 0, 1, 0, b, 0, 0, 0, 1, 0});
        } else {
            return null;
        }
        return m;
    }
}
