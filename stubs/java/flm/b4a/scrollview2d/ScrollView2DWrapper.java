package flm.b4a.scrollview2d;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Stand-in for the ScrollView2D library: a panel that scrolls both ways (a vertical scroll inside a horizontal one). */
public class ScrollView2DWrapper extends ViewWrapper<HorizontalScrollView> {
    private PanelWrapper panel;

    /**
     * EventName is ignored here, so no ScrollChanged event is raised as the library raises one.
     */
    public void Initialize(BA ba, int width, int height, String eventName) {
        HorizontalScrollView h = new HorizontalScrollView(ba.context);
        ScrollView v = new ScrollView(ba.context);
        BALayout inner = new BALayout(ba.context);
        v.addView(inner, new FrameLayout.LayoutParams(width, height));
        h.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setObject(h);
        panel = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), inner);
    }

    public PanelWrapper getPanel() {
        return panel;
    }
}
