package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for the B4A runtime's ColorDrawable: a solid colour with rounded corners. */
public class ColorDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
    public void Initialize(int color, int cornerRadius) {
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(cornerRadius);
        setObject(d);
    }
}
