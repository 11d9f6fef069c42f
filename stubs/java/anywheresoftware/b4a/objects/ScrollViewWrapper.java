package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Stand-in for the B4A runtime's ScrollView: a vertical scroll over one panel of the given height. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    private PanelWrapper panel;

    public void Initialize(BA ba, int innerHeight) {
        ScrollView s = new ScrollView(ba.context);
        BALayout inner = new BALayout(ba.context);
        s.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
        setObject(s);
        panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), inner);
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
