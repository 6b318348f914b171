/*
 * Draws each Storedata in the list it was given as one mydraft_frag row. It keeps the caller's
 * list rather than a copy, so the owning fragment changes rows by editing that list and calling
 * notifyDataSetChanged, and getItemCount reports the new size.
 */
package com.evratix.datawatch.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class StoreFragment_Adapter extends RecyclerView.Adapter<StoreFragment_Adapter.MyViewHolder> {
    private List<Storedata> datalist;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, crop, date, quantity;

        /**
         * Finds the row's text views once per holder, so rebinding a recycled row reuses them.
         */
        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
            crop = (TextView) view.findViewById(R.id.crop);

        }
    }


    public StoreFragment_Adapter(List<Storedata> datalist) {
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
        Storedata record = datalist.get(position);
        // For example, crop Simsim with quantity 20 shows as "Simsim ( 20 )"; the price goes into
        // the view held as crop.
        holder.title.setText(record.getCrop() + " ( " + record.getQuatity() + " )");
        holder.date.setText(record.getDate_created());
        holder.crop.setText(record.getPrice());

    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }



}
