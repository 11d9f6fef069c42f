package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's ImageView. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new ImageView(ba.context));
        getObject().setScaleType(ImageView.ScaleType.FIT_XY);
        wire(ba, eventName);
    }

    public void setBitmap(android.graphics.Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    /** CENTER shows the image at its size in the middle; any other gravity stretches it. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == android.view.Gravity.CENTER ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY);
    }
}
