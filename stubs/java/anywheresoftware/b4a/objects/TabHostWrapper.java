package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A runtime's TabHost: tabs over content views; a switch raises eventName_TabChanged. */
public class TabHostWrapper extends ViewWrapper<TabHost> {
    public void Initialize(final BA ba, String eventName) {
        final TabHost th = new TabHost(ba.context, null);
        LinearLayout ll = new LinearLayout(ba.context);
        ll.setOrientation(LinearLayout.VERTICAL);
        TabWidget tabs = new TabWidget(ba.context);
        tabs.setId(android.R.id.tabs);
        FrameLayout content = new FrameLayout(ba.context);
        content.setId(android.R.id.tabcontent);
        ll.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ll.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        th.addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        th.setup();
        setObject(th);
        final String sub = eventName.toLowerCase(BA.cul) + "_tabchanged";
        th.setOnTabChangedListener(tag -> ba.raiseEvent(th, sub));
    }

    public void AddTab2(String title, final View content) {
        TabHost th = getObject();
        th.addTab(th.newTabSpec("tab" + th.getTabWidget().getTabCount()).setIndicator(title).setContent(tag -> content));
    }

    public int getCurrentTab() {
        return getObject().getCurrentTab();
    }

    public void setCurrentTab(int index) {
        getObject().setCurrentTab(index);
    }
}
