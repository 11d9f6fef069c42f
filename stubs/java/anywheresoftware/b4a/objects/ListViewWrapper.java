package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/**
 * Stand-in for the B4A runtime's ListView: single-line and two-line items, each with a value; the
 * layouts' labels are templates whose colours and sizes the rows take. A click raises
 * eventName_ItemClick(Position, Value).
 */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> items = new ArrayList<Object[]>();
    private SingleLineLayout single;
    private TwoLinesLayout two;
    private BaseAdapter adapter;

    /**
     * In B4A these layouts also have an ItemHeight; this stub has none, so each row's height
     * follows its text and the fixed 8-pixel padding.
     */
    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
    }

    public static class TwoLinesLayout {
        public LabelWrapper Label = new LabelWrapper(), SecondLabel = new LabelWrapper();
    }

    private static TextView template(BA ba, int color, float size) {
        TextView t = new TextView(ba.context);
        t.setTextColor(color);
        t.setTextSize(size);
        return t;
    }

    private static TextView row(TextView template, CharSequence text) {
        TextView t = new TextView(template.getContext());
        t.setTextColor(template.getCurrentTextColor());
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        if (template.getBackground() != null)
            t.setBackground(template.getBackground().getConstantState().newDrawable());
        t.setPadding(8, 8, 8, 8);
        t.setText(text);
        return t;
    }

    public void Initialize(final BA ba, String eventName) {
        final ListView l = new ListView(ba.context);
        setObject(l);
        single = new SingleLineLayout();
        single.Label.setObject(template(ba, 0xFFFFFFFF, 18));
        two = new TwoLinesLayout();
        two.Label.setObject(template(ba, 0xFFFFFFFF, 18));
        two.SecondLabel.setObject(template(ba, 0xFFCCCCCC, 14));
        adapter = new BaseAdapter() {
            public int getCount() {
                return items.size();
            }

            public Object getItem(int position) {
                return items.get(position)[2];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                Object[] it = items.get(position);
                if (it[1] == null)
                    return row(single.Label.getObject(), (CharSequence) it[0]);
                LinearLayout ll = new LinearLayout(ba.context);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.addView(row(two.Label.getObject(), (CharSequence) it[0]));
                ll.addView(row(two.SecondLabel.getObject(), (CharSequence) it[1]));
                return ll;
            }
        };
        l.setAdapter(adapter);
        final String sub = eventName.toLowerCase(BA.cul) + "_itemclick";
        // Only ItemClick is raised in this stub; B4A's ListView also raises ItemLongClick.
        l.setOnItemClickListener((parent, view, position, id) -> ba.raiseEvent(l, sub, position, items.get(position)[2]));
    }

    public void AddSingleLine2(CharSequence text, Object value) {
        items.add(new Object[] {text, null, value});
        adapter.notifyDataSetChanged();
    }

    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
        items.add(new Object[] {text1, text2, value});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public SingleLineLayout getSingleLineLayout() {
        return single;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return two;
    }

    public void setScrollingBackgroundColor(int color) {
        getObject().setCacheColorHint(color);
    }
}
