/*
 * Binds a list of Subdata records to RecyclerView rows, one row per list entry. Each row is
 * inflated from mydraft_frag and wrapped in a holder that finds its text views once, so binding
 * only has to set text.
 */
package com.evratix.datawatch.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class SubFragment_Adapter extends RecyclerView.Adapter<SubFragment_Adapter.MyViewHolder> {

    private List<Subdata> datalist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, quantity,date,crop;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            date= (TextView) view.findViewById(R.id.date);
            crop= (TextView) view.findViewById(R.id.crop);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy; after changing it, the caller must notify
     * the adapter for the rows to refresh.
     */
    public SubFragment_Adapter(List<Subdata> datalist) {
        this.datalist = datalist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mydraft_frag, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Subdata record = datalist.get(position);
        // The title reads crop, then quantity in brackets, for example "Simsim ( 20 )"; a null
        // field prints as "null".
        holder.title.setText(record.getCrop() + " ( " + record.getQuatity()+" )");
        holder.date.setText(record.getDate_created());
        // The view held in crop shows the record's location.
        holder.crop.setText(record.getLocation());
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }
}
