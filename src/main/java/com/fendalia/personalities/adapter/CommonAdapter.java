/*
 * Shows DataModel rows with their title and a "Posted on" date, and narrows them by a
 * case-insensitive substring match on the title. The constructor copies the rows into tempItems,
 * which each filter pass searches, while publishResults swaps the shown rows through clear() and
 * add(). getView reads items, the same list handed to the ArrayAdapter constructor, so it sees
 * those swaps.
 */
package com.fendalia.personalities.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalia.personalities.R;
import com.fendalia.personalities.model.DataModel;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter extends ArrayAdapter<DataModel> {

    Context context;
    int textViewResourceId;
    List<DataModel> items, tempItems, suggestions;

    public CommonAdapter(Context context, int textViewResourceId, List<DataModel> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        this.items = items;
        Log.d("", "item ==== " + items.size());
        // Because tempItems is a separate list, clearing the shown rows leaves it whole, so a
        // shorter query can bring rows back.
        tempItems = new ArrayList<DataModel>(items); // full copy, searched by the filter
        suggestions = new ArrayList<DataModel>();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        if (row == null) {
            // context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(R.layout.custom_lay_listview, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.txtTitle);
            holder.imgVwIcon = (ImageView) row.findViewById(R.id.imgVwIcon);
            holder.txtPubDate = (TextView) row.findViewById(R.id.txtPubDate);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        DataModel cm = items.get(position);
        if (cm != null) {
            holder.txtTitle.setText(cm.getTitle());
            holder.txtPubDate.setText("Posted on " + cm.getPubDate());
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Completion text is the title, the same field the filter compares.
            return ((DataModel)resultValue).getTitle();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.d("AccountTag", "@@@@tempItems  "+tempItems);
            // A null constraint returns empty results whose values are null, so publishResults
            // leaves the rows as they are. An empty string matches every title and brings all of
            // tempItems back.
            if(constraint != null) {
                // a new list each pass, as the last one may still be being shown
                suggestions = new ArrayList<DataModel>();
                for (DataModel item : tempItems) {
                    // Example: "news" matches a title "Weekly News" after both are lowercased; a
                    // null title throws NullPointerException.
                    if(item.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(item);
                        Log.d("", "@@@@  "+suggestions.size());
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<DataModel> filterList = (ArrayList<DataModel>) results.values;

            // When nothing matches, no rows are shown.
            if(results != null && results.values != null){
                // Filter calls this on the UI thread after performFiltering finishes, so the shown
                // rows change only here.
                clear();
                for (DataModel a : filterList) {
                    add(a);
                    notifyDataSetChanged();
                }
            }
        }
    };


    /**
     * Stored as each row's tag, it keeps the looked-up views so that a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        TextView txtTitle;
        ImageView imgVwIcon;
        TextView txtPubDate;

    }

}
