/*
 * Lists the store-agent drafts kept in the local Database and offers actions on each one.
 * onCreateView attaches a StoreFragment_Adapter that holds the very datalist field, so prepareData
 * refills that list from getAllStoreagent and calls notifyDataSetChanged to redraw it.
 * setUserVisibleHint repeats the load each time the page is shown. Tapping a row opens
 * showOptionsDialog with that row's id, where Delete Draft removes it and reloads the list, and
 * View Details opens DisplayData with the id and the saved user_type.
 */
package com.evratix.datawatch.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class MyDraftsStore extends Fragment {
    /**
     * Name of the preferences file whose user_type entry the View Details button forwards.
     */
    public static final String MyPREFERENCES = "myprefs" ;
    View myView;
    private StoreFragment_Adapter mAdapter;
    /**
     * Passed by reference to the adapter, so every load clears and refills this same object;
     * putting a new list in this field would leave the adapter drawing the old one.
     */
    private List<Storedata> datalist = new ArrayList<>();
    SharedPreferences sharedpreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.draftlist, container, false);

        RecyclerView recyclerView = (RecyclerView) myView.findViewById(R.id.recycler_view);

        mAdapter = new StoreFragment_Adapter(datalist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Set here, before any row can be tapped, because the details handler reads from it.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // load the saved drafts
        datalist.clear();
        // Must follow the adapter's creation, since prepareData ends by calling
        // mAdapter.notifyDataSetChanged.
        prepareData();
        RecyclerItemClickListener.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Handle item click
                Log.d("jj", "onItemClicked: "+datalist.get(position).getId());
                // position indexes datalist, which lines up with the adapter's rows because both
                // read the same list.
                showOptionsDialog(Integer.valueOf(datalist.get(position).getId()));
            }
        });
        return myView;
    }

    /**
     * Appends a rebuilt copy of every stored record and then redraws. It never clears the list
     * itself, so each caller clears it first; otherwise every row would appear twice.
     */
    private void prepareData() {
        Database db = new Database(getActivity());
        List<Storedata> records = db.getAllStoreagent();
        for (Storedata cn : records) {
            Storedata record = new Storedata(cn.getId(), cn.getCode(), cn.getCrop(),cn.getPrice(),cn.getQuatity(),cn.getComments(),cn.getTp_cost(),cn.getAirtime_cost(),cn.getCommision_cost(),cn.getWater_cost(),cn.getLoad_cost(),cn.getDate_created());
            datalist.add(record);
        }
        // Runs even when no records come back, so a list emptied by the last delete is redrawn as
        // empty.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the page becomes visible, so drafts changed elsewhere show up.
        // prepareData needs getActivity() and mAdapter, so it waits for onCreateView, which loads
        // the list itself.
        if(isVisibleToUser && mAdapter != null){
            datalist.clear();
            prepareData();
        }
    }

    /**
     * Opens a bottom-anchored popup whose layout buttons are reused under new labels: viewImageBtn
     * deletes, cameraBtn shows details, galleryBtn uploads and closeSBtn cancels. id is final so
     * the click handlers can capture it.
     */
    void showOptionsDialog(final int id){
        final Dialog numberPicker = new Dialog(getActivity());
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clears the dim flag so the list behind the popup is not darkened.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Must come before setContentView, because Android rejects window features requested once
        // content is set.
        numberPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberPicker.setContentView(R.layout.popup_profile_edit);
        Button deleteBtn = (Button) numberPicker.findViewById(R.id.viewImageBtn);
        Button detailsBtn = (Button) numberPicker.findViewById(R.id.cameraBtn);
        Button cancelBtn = (Button) numberPicker.findViewById(R.id.closeSBtn);
        Button uploadBtn = (Button) numberPicker.findViewById(R.id.galleryBtn);
        deleteBtn.setText("Delete Draft");
        uploadBtn.setText("Upload Online");
        detailsBtn.setText("View Details");
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Database db = new Database(getActivity());
                // The delete is followed by a clear and reload, so the row is gone before the
                // toast shows.
                db.deleteStoreagent(id);
                datalist.clear();
                prepareData();
                Toast.makeText(getActivity().getApplication(), "Draft Deleted successfully", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity().getApplication(), "Online Data Save Pending", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberPicker.dismiss();
            }
        });
        detailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time; it yields null if user_type was never saved, and that null
                // is sent as the type extra.
                String mytype = sharedpreferences.getString("user_type", null);
                Intent intent = new Intent(getActivity(), DisplayData.class);
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("type", mytype);
                Log.d("jj", "onClick: "+String.valueOf(id)+" and"+mytype);
                startActivity(intent);
                numberPicker.dismiss();
            }
        });
        numberPicker.show();

    }

}
