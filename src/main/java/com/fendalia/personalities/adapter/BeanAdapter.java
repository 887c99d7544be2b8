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

/**
 * ArrayAdapter over DataModel rows in which pos picks the label field and icon, with a
 * case-insensitive substring filter over the labels that the rows show.
 */
public class BeanAdapter extends ArrayAdapter<DataModel> {
    private Context mContext;
    private int layoutResourceId;
    private ArrayList<DataModel> mGridData = new ArrayList<DataModel>();
    int pos;
    private ArrayList<DataModel> suggestions;
    // full copy of the items, searched by the filter
    private ArrayList<DataModel> tempItems;

    /**
     * mGridData is kept by reference and also handed to ArrayAdapter, so clear() and add() change
     * that same list; tempItems is a snapshot taken here.
     */
    public BeanAdapter(Context mContext, int layoutResourceId, ArrayList<DataModel> mGridData,int pos) {
        super(mContext, layoutResourceId, mGridData);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.mGridData = mGridData;
        tempItems=new ArrayList<DataModel>(mGridData);
        suggestions=new ArrayList<DataModel>();
        this.pos=pos;
    }

    /**
     * Updates grid data and refreshes grid items.
     */
    public void setGridData(ArrayList<DataModel> mGridData) {
        // tempItems is not refreshed, so the filter still searches the rows from construction.
        this.mGridData = mGridData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // mContext must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(R.layout.custom_lay, parent, false);
            holder = new ViewHolder();
            holder.txtVideoName= (TextView) row.findViewById(R.id.txtVideoName);
            holder.imgVwListLogo=(ImageView)row.findViewById(R.id.imgVwListLogo);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        DataModel item = mGridData.get(position);
        // pos selects which field is shown and which icon is used
        switch (pos){
            // Any pos outside 1–5 leaves the text and icon the row already had, from the layout or
            // a recycled row.
            case 1:
                holder.txtVideoName.setText(item.getHeading());
                holder.imgVwListLogo.setBackgroundResource(R.drawable.stories);
                break;
            case 2:
                holder.txtVideoName.setText(item.getVideoName());
                holder.imgVwListLogo.setBackgroundResource(R.drawable.video);
                break;
            case 3:
                holder.txtVideoName.setText(item.getHeading());
                holder.imgVwListLogo.setBackgroundResource(R.drawable.links);
                break;
            case 4:
                holder.txtVideoName.setText(item.getVideoName());
                holder.imgVwListLogo.setBackgroundResource(R.drawable.stories);
                break;
            case 5:
                holder.txtVideoName.setText(item.getVideoName());
                holder.imgVwListLogo.setBackgroundResource(R.drawable.stories);
                break;
        }

        return row;
    }
    // the label that getView shows: the heading for pos 1 and 3, the video name otherwise
    private String shownText(DataModel item) {
        return pos == 1 || pos == 3 ? item.getHeading() : item.getVideoName();
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Completion text is the shown label, the same field the filter compares.
            return shownText((DataModel)resultValue);
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Log.d("AccountTag", "@@@@tempItems  "+mGridData);
            // A null constraint yields empty results that publishResults ignores. An empty string
            // matches every label, since contains("") is always true, so all of tempItems comes
            // back.
            if(constraint != null) {
                // suggestions is a new list on every run, as the last one may still be being shown.
                suggestions = new ArrayList<DataModel>();
                for (DataModel item : tempItems) {
                    // Example: "GAN" matches a label "Gandhi" after both are lowercased. A null
                    // label throws NullPointerException.
                    if(shownText(item).toLowerCase().contains(constraint.toString().toLowerCase())){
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

            // Zero matches show no rows.
            if(results != null && results.values != null){
                clear();
                for (DataModel a : filterList) {
                    add(a);
                    notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView txtVideoName;
        ImageView imgVwListLogo;

    }
}
