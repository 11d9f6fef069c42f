package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Stand-in for the B4A runtime's text view wrapper (labels, buttons, edit texts). */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setTypeface(android.graphics.Typeface typeface) {
        getObject().setTypeface(typeface);
    }
}
