package uk.co.martinpearman.b4a.tabhostextras;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

/** Stand-in for the TabHostExtras library: the tabs' text colours, background and height. */
public class TabHostExtras {
    private static TextView title(TabHost th, int i) {
        return (TextView) th.getTabWidget().getChildTabViewAt(i).findViewById(android.R.id.title);
    }

    public void setTabTextColor(TabHost th, int color) {
        for (int i = 0; i < th.getTabWidget().getTabCount(); i++)
            title(th, i).setTextColor(color);
    }

    /** Applies the colour state list of the app's resources with that name. */
    public void setTabTextColorStateList(TabHost th, String name) {
        android.content.Context c = th.getContext();
        ColorStateList list = c.getResources().getColorStateList(c.getResources().getIdentifier(name, "color", c.getPackageName()), c.getTheme());
        for (int i = 0; i < th.getTabWidget().getTabCount(); i++)
            title(th, i).setTextColor(list);
    }

    public void setTabHeight(TabHost th, int height) {
        TabWidget w = th.getTabWidget();
        for (int i = 0; i < w.getTabCount(); i++)
            w.getChildTabViewAt(i).getLayoutParams().height = height;
        w.requestLayout();
    }

    public int getTabHeight(TabHost th) {
        View tab = th.getTabWidget().getChildTabViewAt(0);
        return tab.getLayoutParams().height > 0 ? tab.getLayoutParams().height : tab.getHeight();
    }

    public void setTabGradientDrawable(TabHost th, String orientation, int color1, int color2, float cornerRadius) {
        TabWidget w = th.getTabWidget();
        for (int i = 0; i < w.getTabCount(); i++) {
            GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.valueOf(orientation), new int[] {color1, color2});
            d.setCornerRadius(cornerRadius);
            w.getChildTabViewAt(i).setBackground(d);
        }
    }
}
