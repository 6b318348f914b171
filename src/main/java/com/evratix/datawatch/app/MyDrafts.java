/*
 * Shows the saved drafts from Database in a RecyclerView and lets the user act on a tapped row.
 * The list is loaded when the view is created and again whenever the fragment becomes visible in a
 * pager, each time by clearing datalist and refilling it through prepareData. Tapping a row opens
 * a bottom dialog keyed by that record's id, which can delete the draft and reload the list or
 * open DisplayData with the id and the stored user type.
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

public class MyDrafts extends Fragment  {
    View myView;
    private DraftFragment_Adapter mAdapter;
    /**
     * This single list instance is handed to the adapter and never replaced, so the adapter sees
     * each refill once it is notified.
     */
    private List<Maindata> datalist = new ArrayList<>();
    public static final String MyPREFERENCES = "myprefs" ;
    SharedPreferences sharedpreferences;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        myView = inflater.inflate(R.layout.draftlist, container, false);

        RecyclerView recyclerView = (RecyclerView) myView.findViewById(R.id.recycler_view);
        mAdapter = new DraftFragment_Adapter(datalist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        sharedpreferences=  getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The list is cleared before loading because onCreateView can run again on the same
        // fragment instance, and reloading without clearing would duplicate every row.
        datalist.clear();
        prepareData();

        RecyclerItemClickListener.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Log.d("jj", "onItemClicked: "+ datalist.get(position).getId());
                // The clicked position indexes datalist directly, which works because the adapter
                // shows that same list. An id that is not a whole number makes Integer.valueOf
                // throw here.
                showOptionsDialog(Integer.valueOf(datalist.get(position).getId()));

            }
        });
        return  myView;
    }

    /**
     * Appends every stored record to datalist and redraws the adapter. Callers clear the list
     * first, and the adapter must already exist when this runs.
     */
    private void prepareData() {
        Database db = new Database(getActivity());
        List<Maindata> records = db.getAllMainagent();
        for (Maindata cn : records) {
            // Each record is copied field by field into a new Maindata before it is added.
            Maindata record = new Maindata(cn.getId(), cn.getCode(),cn.getCrop(), cn.getPrice(),cn.getPrice_type(),cn.getQuatity(),cn.getComments(),
                    cn.getLocation(), cn.getSource_crops(),cn.getTp_cost(),cn.getAirtime_cost(),cn.getCommision_cost(),
                    cn.getWater_cost(),cn.getLoad_cost(),cn.getDate_created());

            datalist.add(record);
        }
        // A full data-set change redraws every row, so no per-item positions need to be tracked.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there is no adapter, and onCreateView loads the list itself.
        if (isVisibleToUser && mAdapter != null) {

            datalist.clear();
            prepareData();

        }
    }



    /**
     * Takes the numeric record id. Delete uses it directly, and View Details passes it as text, so
     * id 7 becomes "7".
     */
    void showOptionsDialog(final int id)
    {
        final Dialog numberPicker = new Dialog(getActivity());
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        numberPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and window setup match MainAgentFrag's dialog, and requestWindowFeature again
        // has to come before setContentView.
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
            public void onClick(View v)
            {

                Database db = new Database(getActivity());

                // After the delete, the list is cleared and rebuilt from Database so the removed
                // row disappears from view.
                db.deleteMainagent(id);
                datalist.clear();
                prepareData();
                // SUCESSFUL MESSAGE
                Toast.makeText(getActivity().getApplication(), "Draft Deleted successfully", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();

            }
        });


        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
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
            public void onClick(View view)
            {

                // The "user_type" value is null if it was never stored, and it is passed on as the
                // "type" extra either way.
                String mytype =sharedpreferences.getString("user_type",null);
                Intent intent=new Intent( getActivity(), DisplayData.class);
                intent.putExtra("id", String.valueOf(id));
                intent.putExtra("type", mytype);
                Log.d("jj", "onClick: "+String.valueOf(id)+" and"+mytype);
                startActivity(intent);
                // The dialog is dismissed after startActivity, so it is already gone when the user
                // returns from DisplayData.
                numberPicker.dismiss();

            }
        });

        numberPicker.show();
    }





}
