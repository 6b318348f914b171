/*
 * Routes taps on a list's rows to one callback: create it with addTo, then chain
 * setOnItemClickListener.
 */
package com.evratix.datawatch.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on a RecyclerView's rows: every row that the list adds gets a click listener that
 * hands the row's adapter position to the OnItemClickListener.
 */
public class RecyclerItemClickListener {

    private OnItemClickListener onItemClickListener;

    private RecyclerItemClickListener(final RecyclerView recyclerView) {
        // Listening for attach and detach covers recycled rows, since each attach sets a fresh
        // listener and each detach clears it.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up at tap time, so it stays correct after rows
                        // above are removed. The callback is called unguarded, so it must be set
                        // before the first tap.
                        onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                view.setOnClickListener(null);
            }
        });
    }

    public static RecyclerItemClickListener addTo(RecyclerView recyclerView) {
        return new RecyclerItemClickListener(recyclerView);
    }

    public RecyclerItemClickListener setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
