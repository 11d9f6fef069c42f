package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's TabHost: a strip of tab titles over the content of the current tab;
 * a switch raises eventName_TabChanged. The tabs are kept here rather than in TabHost's tab specs.
 */
public class TabHostWrapper extends ViewWrapper<TabHost> {
    static class Tabs extends TabHost {
        final TabWidget strip;
        final FrameLayout content;
        int current = -1;
        OnTabChangeListener listener;

        Tabs(Context c) {
            super(c);
            LinearLayout ll = new LinearLayout(c);
            ll.setOrientation(LinearLayout.VERTICAL);
            strip = new TabWidget(c);
            content = new FrameLayout(c);
            ll.addView(strip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public TabWidget getTabWidget() {
            return strip;
        }

        @Override
        public int getCurrentTab() {
            return current;
        }

        @Override
        public void setCurrentTab(int index) {
            // Android's TabHost ignores an index outside its tabs, but this stub stores it. With
            // three tabs, an index of 5 hides every page and selects no title. The listener also
            // gets the tag "tab" plus the index, not a tab spec's tag.
            if (index == current)
                return;
            current = index;
            for (int i = 0; i < content.getChildCount(); i++) {
                content.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
                strip.getChildTabViewAt(i).setSelected(i == index);
            }
            if (listener != null)
                listener.onTabChanged("tab" + index);
        }

        @Override
        public void setOnTabChangedListener(OnTabChangeListener l) {
            listener = l;
        }
    }

    public void Initialize(final BA ba, String eventName) {
        final Tabs th = new Tabs(ba.context);
        setObject(th);
        final String sub = eventName.toLowerCase(BA.cul) + "_tabchanged";
        th.setOnTabChangedListener(tag -> ba.raiseEvent(th, sub));
    }

    public void AddTab2(String title, View view) {
        Tabs th = (Tabs) getObject();
        final int index = th.content.getChildCount();
        TextView t = new TextView(th.getContext());
        t.setId(android.R.id.title);
        t.setText(title);
        t.setGravity(Gravity.CENTER);
        th.strip.addView(t);
        t.setOnClickListener(v -> th.setCurrentTab(index));
        th.content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(index == th.current ? View.VISIBLE : View.GONE);
        if (th.current < 0)
            th.setCurrentTab(0);
    }

    public void setCurrentTab(int index) {
        getObject().setCurrentTab(index);
    }
}
