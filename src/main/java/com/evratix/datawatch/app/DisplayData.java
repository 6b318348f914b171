/*
 * Shows one stored record as formatted text, chosen by the "id" and "type" extras of the starting
 * intent. onCreate reads both extras, parses id to an int and passes them to prepareData.
 * prepareData opens Database, fetches the record from the table that the type names, and writes an
 * HTML-built summary into the datastring TextView. A type other than the three known values shows
 * "Unknown Selection".
 */
package com.evratix.datawatch.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.util.List;

public class DisplayData extends AppCompatActivity {

    TextView data;
    /**
     * stgmsg holds the markup built for the most recently shown record.
     */
    String id, type,stgmsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detailsview);

        // Both extras must be present: a missing or non-numeric id makes Integer.valueOf throw,
        // and a null type makes the equals calls in prepareData throw.
        Intent intent = getIntent();
        Log.d("jj", "onCreate: "+intent.getStringExtra("id"));
        id=intent.getStringExtra("id");
        type=intent.getStringExtra("type");
        data=(TextView) findViewById(R.id.datastring);

        prepareData(Integer.valueOf(id),type);
    }
    /**
     * Each lookup returns at most one record, so the loop sets the text once. When the id is not
     * found the list is empty, and the TextView keeps whatever text the layout gave it.
     */
    private void prepareData(int id,String type) {

        Database db =new Database(this);

        // The type values map to tables as follows: "mainagent" to the main table, "subagent" to
        // the sub table and "storemgr" to the store table.
        if (type.equals("mainagent")){
            List<Maindata> contacts=db.getMainagent(id);
            for (Maindata cn : contacts) {
                // Html.fromHtml turns the b tags into bold labels and br into line breaks. The
                // code field is shown under the Phone Number label, and any field that is null on
                // the record appears as the text null, because string concatenation prints null
                // that way.
                stgmsg="<b>Data Id: </b>"+cn.getId()+"<br>" +
                        "<b>Crop name: </b>"+cn.getCrop()+"<br>" +
                        "<b>Pricing Type: </b>"+cn.getPrice_type()+"<br>" +
                        "<b>Price: </b>"+cn.getPrice()+"<br>" +
                        "<b>Quantity (kg): </b>"+cn.getQuatity()+"<br>" +
                        "<b>Comments: </b>"+cn.getComments()+"<br>" +
                        "<b>Purchase Location: </b>"+cn.getLocation()+"<br>" +
                        "<b>Purchase from?: </b>"+cn.getSource_crops()+"<br>" +
                        "<br>" +
                        "<b>Other Costs Associated<br>" +
                        "Transaport Cost: </b>"+cn.getTp_cost()+"<br>" +
                        "<b>Airtime Cost: </b>"+cn.getAirtime_cost()+"<br>" +
                        "<b>Commission Cost :</b>"+cn.getCommision_cost()+"<br>" +
                        "<b>Drinking Water: </b>"+cn.getWater_cost()+"<br>" +
                        "<br>" +
                        "<b>Submitted By</b><br>" +
                        "<b>Phone Number: </b>"+cn.getCode()+"<br>" +
                        "<b>Date: </b>"+cn.getDate_created();

                data.setText(Html.fromHtml(stgmsg));
            }
        }else if (type.equals("subagent")){
            List<Subdata> contacts=db.getSubagent(id);
            for (Subdata cn : contacts) {
                // Same layout without the Purchase from line, since sub records carry no source
                // crops.
                stgmsg="<b>Data Id: </b>"+cn.getId()+"<br>" +
                        "<b>Crop name: </b>"+cn.getCrop()+"<br>" +
                        "<b>Pricing Type: </b>"+cn.getPrice_type()+"<br>" +
                        "<b>Price: </b>"+cn.getPrice()+"<br>" +
                        "<b>Quantity (kg): </b>"+cn.getQuatity()+"<br>" +
                        "<b>Comments: </b>"+cn.getComments()+"<br>" +
                        "<b>Purchase Location: </b>"+cn.getLocation()+"<br>" +
                        "<br>" +
                        "<b>Other Costs Associated<br>" +
                        "Transaport Cost: </b>"+cn.getTp_cost()+"<br>" +
                        "<b>Airtime Cost: </b>"+cn.getAirtime_cost()+"<br>" +
                        "<b>Commission Cost :</b>"+cn.getCommision_cost()+"<br>" +
                        "<b>Drinking Water: </b>"+cn.getWater_cost()+"<br>" +
                        "<br>"+
                        "<b>Submitted By</b><br>" +
                        "<b>Phone Number: </b>"+cn.getCode()+"<br>" +
                        "<b>Date: </b>"+cn.getDate_created();

                data.setText(Html.fromHtml(stgmsg));
            }
        }else if (type.equals("storemgr")){
            List<Storedata> contacts=db.getStoreagent(id);
            for (Storedata cn : contacts) {
                // Store records have no pricing type or location, so those lines are left out.
                stgmsg="<b>Data Id: </b>"+cn.getId()+"<br>" +
                        "<b>Crop name: </b>"+cn.getCrop()+"<br>" +
                        "<b>Price: </b>"+cn.getPrice()+"<br>" +
                        "<b>Quantity (kg): </b>"+cn.getQuatity()+"<br>" +
                        "<b>Comments: </b>"+cn.getComments()+"<br>" +
                        "<br>" +
                        "<b>Other Costs Associated<br>" +
                        "Transaport Cost: </b>"+cn.getTp_cost()+"<br>" +
                        "<b>Airtime Cost: </b>"+cn.getAirtime_cost()+"<br>" +
                        "<b>Commission Cost :</b>"+cn.getCommision_cost()+"<br>" +
                        "<b>Drinking Water: </b>"+cn.getWater_cost()+"<br>" +
                        "<br>" +
                        "<b>Submitted By</b><br>" +
                        "<b>Phone Number: </b>"+cn.getCode()+"<br>" +
                        "<b>Date: </b>"+cn.getDate_created();


                data.setText(Html.fromHtml(stgmsg));
            }
        }else {
            data.setText("Unknown Selection");
        }
    }
}
