package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

/** Stand-in for the B4A runtime's Spinner; a pick of another item raises eventName_ItemClick(Position, Value). */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> adapter;
    private int textColor = 0xFF000000, dropdownTextColor = 0xFF000000, selected = -1;

    public void Initialize(final BA ba, String eventName) {
        final Spinner s = new Spinner(ba.context, Spinner.MODE_DROPDOWN);
        adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setTextColor(textColor);
                return t;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getDropDownView(position, convertView, parent);
                t.setTextColor(dropdownTextColor);
                return t;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(adapter);
        setObject(s);
        final String sub = eventName.toLowerCase(BA.cul) + "_itemclick";
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != selected) {
                    selected = position;
                    ba.raiseEvent(s, sub, position, adapter.getItem(position));
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void Add(Object item) {
        adapter.add(String.valueOf(item));
        if (selected < 0)
            selected = 0;
    }

    public String GetItem(int index) {
        return adapter.getItem(index);
    }

    public int getSize() {
        return adapter.getCount();
    }

    public void setSelectedIndex(int index) {
        selected = index;
        getObject().setSelection(index);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setDropdownTextColor(int color) {
        dropdownTextColor = color;
    }
}
