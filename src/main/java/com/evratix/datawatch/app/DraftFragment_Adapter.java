/*
 * Feeds a list of main agent records to a RecyclerView, one row per record, each row inflated from
 * the mydraft_frag layout. The adapter keeps the caller's list by reference, so after the caller
 * changes that list the RecyclerView must be told through the adapter's notify methods.
 */
package com.evratix.datawatch.app;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class DraftFragment_Adapter extends RecyclerView.Adapter<DraftFragment_Adapter.MyViewHolder> {

    private List<Maindata> datalist;

    /**
     * Holds the row views looked up once per inflated row, so binding needs no findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView quantity;
        public TextView title,date,crop;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
            crop = (TextView) view.findViewById(R.id.crop);

        }
    }


    public DraftFragment_Adapter(List<Maindata> datalist) {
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
        Maindata record = datalist.get(position);
        // The title joins crop and quantity; for example, crop Maize with quantity 50 gives "Maize
        // ( 50 )". The view with id crop shows the record's location.
        holder.title.setText(record.getCrop()+" ( "+record.getQuatity()+" )");
        holder.date.setText(record.getDate_created());
        holder.crop.setText(record.getLocation());
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }
}
