package de.amberhome.SimpleActionBar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/**
 * Stand-in for the SimpleActionBar library: each action is an image as wide as the action width, and
 * a click raises eventName_ItemClicked(ItemId).
 */
public class ActionBarWrapper extends ViewWrapper<ActionBar> {
    private BA ba;
    private String sub;
    private TextView title;
    private int actionWidth;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        sub = eventName.toLowerCase(BA.cul) + "_itemclicked";
        ActionBar bar = new ActionBar(ba.context);
        title = new TextView(ba.context);
        title.setTextColor(0xFFFFFFFF);
        title.setGravity(android.view.Gravity.CENTER_VERTICAL);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        setObject(bar);
        actionWidth = anywheresoftware.b4a.keywords.Common.DipToCurrent(48);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setActionWidth(int width) {
        actionWidth = width;
    }

    private void add(final int id, Drawable icon, int index) {
        ImageView v = new ImageView(ba.context);
        v.setImageDrawable(icon);
        v.setId(id);
        v.setOnClickListener(x -> ba.raiseEvent(getObject(), sub, id));
        getObject().addView(v, index, new LinearLayout.LayoutParams(actionWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void AddHomeAction(int id, Drawable icon) {
        add(id, icon, 0);
    }

    public void AddAction(int id, Drawable icon) {
        add(id, icon, getObject().getChildCount());
    }

    public View GetActionView(int id) {
        return getObject().findViewById(id);
    }

    public void SetActionVisibility(int id, boolean visible) {
        GetActionView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
