package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;

/**
 * Stand-in for the B4A runtime's Canvas: drawing on a view draws on a bitmap of the view's size that
 * becomes the view's background.
 */
public class CanvasWrapper {
    private Canvas canvas;
    private View target;

    public void Initialize(View view) {
        target = view;
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = lp != null && lp.width > 0 ? lp.width : Math.max(1, view.getWidth());
        int h = lp != null && lp.height > 0 ? lp.height : Math.max(1, view.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(b);
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), b));
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect, p);
        // This stub redraws the view after every rectangle; with B4A's Canvas the caller calls
        // Invalidate on the view to show the drawing.
        target.invalidate();
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws java.io.IOException {
            try (InputStream in = File.OpenInput(dir, fileName).getObject()) {
                setObject(BitmapFactory.decodeStream(in));
            }
        }
    }
}
