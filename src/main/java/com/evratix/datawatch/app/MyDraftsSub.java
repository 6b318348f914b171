/*
 * Shows the sub-agent drafts saved in the local Database and lets the user delete one or open its
 * details. The SubFragment_Adapter built in onCreateView keeps a reference to datalist, so
 * prepareData refills that list from getAllSubagent and then calls notifyDataSetChanged. Each time
 * the page becomes visible the list is loaded again. A row tap passes the row's id to
 * showOptionsDialog, whose handlers call deleteSubagent and reload, or start DisplayData with the
 * id and the stored user_type.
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

public class MyDraftsSub extends Fragment {
    /**
     * Preferences file name; only its user_type entry is read here, by the details button.
     */
    public static final String MyPREFERENCES = "myprefs" ;
    View myView;
    private SubFragment_Adapter mAdapter;
    /**
     * Shared with the adapter, which was given this same object, so loads must clear and refill it
     * in place rather than assign a new list.
     */
    private List<Subdata> datalist = new ArrayList<>();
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

        mAdapter = new SubFragment_Adapter(datalist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Needed before the first row tap, since the details handler reads user_type from it.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // load the saved drafts
        datalist.clear();
        // Placed after the adapter exists, because prepareData finishes with
        // mAdapter.notifyDataSetChanged.
        prepareData();
        RecyclerItemClickListener.addTo(recyclerView).setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Handle item click
                Log.d("jj", "onItemClicked: "+datalist.get(position).getId());
                // position is an index into datalist, the same list the adapter draws, so the
                // tapped row and the record match.
                showOptionsDialog(Integer.valueOf(datalist.get(position).getId()));
            }
        });
        return myView;
    }

    /**
     * Adds a field-by-field copy of each sub-agent record, including price type and location, then
     * redraws. It does not empty the list, so every call site clears datalist first to keep rows
     * from doubling.
     */
    private void prepareData() {
        Database db = new Database(getActivity());
        List<Subdata> records = db.getAllSubagent();
        for (Subdata cn : records) {
            Subdata record = new Subdata(cn.getId(), cn.getCode(), cn.getCrop(),cn.getPrice(),cn.getPrice_type(),cn.getQuatity(),cn.getComments(),cn.getLocation(),cn.getTp_cost(),cn.getAirtime_cost(),cn.getCommision_cost(),cn.getWater_cost(),cn.getLoad_cost(),cn.getDate_created());
            datalist.add(record);
        }
        // Also runs for an empty result, so deleting the last draft leaves an empty list on
        // screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes whenever the page becomes visible, once onCreateView has made mAdapter; before
        // that, onCreateView loads the list itself.
        if(isVisibleToUser && mAdapter != null){
            datalist.clear();
            prepareData();
        }
    }

    /**
     * Builds the same bottom popup layout as the store drafts and relabels its buttons:
     * viewImageBtn deletes, cameraBtn opens details, galleryBtn uploads and closeSBtn closes. id
     * is final so the handlers below can capture it.
     */
    void showOptionsDialog(final int id){
        final Dialog numberPicker = new Dialog(getActivity());
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Removing the dim flag keeps the screen behind the popup at full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Android requires window features before content is added, so this precedes
        // setContentView.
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
                // After removing the record, the list is cleared and reloaded so the deleted row
                // disappears before the popup closes.
                db.deleteSubagent(id);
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
                // Looked up when tapped, not when the dialog opened; if user_type was never stored
                // this is null and goes out as the type extra.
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
