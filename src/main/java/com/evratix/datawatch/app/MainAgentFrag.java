/*
 * Collects one crop purchase record from a form and saves it as a local draft. Radio groups and
 * the district spinner write their choice into fields, while checkboxes show or hide their fee
 * inputs. A shared text watcher keeps the total (price times quantity) up to date. The main button
 * snapshots every input plus a timestamp and passes them to showOptionsDialog, which stores a
 * Maindata record through Database when "Save Draft" is pressed. Selection fields stay null until
 * their listener first fires, and the snapshot passes them on as they are.
 */
package com.evratix.datawatch.app;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MainAgentFrag extends Fragment {

    View myView;
    RadioGroup crops,price,source;
    EditText atamt,wateramt,commissionamt,tpamt,loadingamt;
    CheckBox airtime,water,commission,transport,loading;
    RadioButton cutton,simsim;
    AutoCompleteTextView pricetext,qty,cmt;
    TextView total;
    String id;
    String code;
    /**
     * Each of these selection fields is written only by its own listener; no listener resets them,
     * so they keep the last choice made.
     */
    String crop;
    String price_db;
    String price_type;
    String quatity;
    String comments;
    String source_crops;
    String location;
    String tp_cost,airtime_cost,commision_cost,water_cost,load_cost;
    String date_created;
    /**
     * MyDrafts opens preferences under the same name, so both fragments read the same stored keys.
     */
    public static final String MyPREFERENCES = "myprefs" ;
    SharedPreferences sharedpreferences;
    Button  mainbtn;
    Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.mainagent_frag, container, false);
        crops=(RadioGroup) myView.findViewById(R.id.crops);
        price=(RadioGroup) myView.findViewById(R.id.priceradio);
        source=(RadioGroup) myView.findViewById(R.id.sourceradio);

        pricetext=(AutoCompleteTextView) myView.findViewById(R.id.px);
        qty=(AutoCompleteTextView) myView.findViewById(R.id.qty);
        cmt=(AutoCompleteTextView) myView.findViewById(R.id.comment);

        loading=(CheckBox) myView.findViewById(R.id.loadingfee);
        transport=(CheckBox) myView.findViewById(R.id.transportfee);
        airtime=(CheckBox) myView.findViewById(R.id.airtimefee);
        water=(CheckBox) myView.findViewById(R.id.waterfee);
        commission=(CheckBox) myView.findViewById(R.id.commisionfee);

        loadingamt=(EditText) myView.findViewById(R.id.loadingamount);
        tpamt=(EditText) myView.findViewById(R.id.transportamount);
        atamt=(EditText) myView.findViewById(R.id.airtimeamount);
        wateramt=(EditText) myView.findViewById(R.id.wateramount);
        commissionamt=(EditText) myView.findViewById(R.id.commisionamount);

        total=(TextView) myView.findViewById(R.id.total);

        // Read on save for the "code" key.
        sharedpreferences=  getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        mainbtn = (Button) myView.findViewById(R.id.mainbtn);


        spinner = (Spinner) myView.findViewById(R.id.district_spinner);
        // The spinner items come from a string array resource; drop_item styles the closed spinner
        // and drop_down the open list.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity().getApplication(),R.array.district_array, R.layout.drop_item);
        adapter.setDropDownViewResource(R.layout.drop_down);
        spinner.setAdapter(adapter);

        // radio button listener
        crops.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Any id other than these two leaves crop at its previous value.
                switch (checkedId)
                {
                    case R.id.cutton:
                        crop="Cutton";

                        break;
                    case R.id.simsim:
                        crop="Simsim";

                        break;
                }
            }
        });

        price.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    // Hiding the price field does not clear it; the total and the save button both
                    // still read its text.
                    case R.id.pre_set:
                        price_type="Pre_set";
                        pricetext.setVisibility(View.GONE);

                        break;
                    case R.id.negotiable:
                        price_type="Negotiable";
                        pricetext.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });


        source.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.sub_agent:
                        source_crops="Sub_agent";

                        break;
                    case R.id.farmer:
                        source_crops="Individual_Farmer";

                        break;
                }
            }
        });


        // The checkboxes only show or hide their amount field. On save an unchecked fee's amount
        // is read as "".
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // onClick runs after the box has toggled, so isChecked already gives the new
                // state.
                if(loading.isChecked()){
                    loadingamt.setVisibility(View.VISIBLE);
                }
                else {
                    loadingamt.setVisibility(View.GONE);
                }
            }
        });


        transport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(transport.isChecked()){
                    tpamt.setVisibility(View.VISIBLE);
                }
                else {
                    tpamt.setVisibility(View.GONE);
                }
            }
        });

        airtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(airtime.isChecked()){
                    atamt.setVisibility(View.VISIBLE);
                }
                else {
                    atamt.setVisibility(View.GONE);
                }
            }
        });

        commission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(commission.isChecked()){
                    commissionamt.setVisibility(View.VISIBLE);
                }
                else {
                    commissionamt.setVisibility(View.GONE);
                }
            }
        });


        water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(water.isChecked()){
                    wateramt.setVisibility(View.VISIBLE);
                }
                else {
                    wateramt.setVisibility(View.GONE);
                }
            }
        });




        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {


                // The stored location is the item's text, not its position.
                location=(String) parent.getItemAtPosition(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // One watcher instance is attached to both quantity and price, and it reads both fields
        // directly rather than using the changed text s.
        TextWatcher totalWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // The total is recalculated when the quantity or the price text changes.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                // The total becomes visible on the first edit even when nothing is computed, and
                // it then keeps its last text.
                total.setVisibility(View.VISIBLE);

                // nothing to multiply while the quantity field is empty
                if(qty.getText().toString().length()== 0)
                {
                    return;
                }

                // A number still being typed, such as a lone ".", leaves the total as it is.
                try {
                    if(pricetext.getText().toString().length()> 0)
                    {

                        // With price "2.5" and quantity "4", ttl is 2.5 × 4 = 10.0 and the label
                        // shows "Total Amount: 10.0".
                        float ttl = Float.valueOf(pricetext.getText().toString())*Float.valueOf(qty.getText().toString());

                        // String.valueOf on a float switches to exponent form at 10,000,000 and
                        // above, so 10000000 shows as "1.0E7".
                        total.setText("Total Amount: "+ String.valueOf(ttl));

                    }
                    else {

                        // default price when none is entered
                        float ttl=3000*Float.valueOf(qty.getText().toString());
                        // With quantity "2" and an empty price, ttl is 3000 × 2 = 6000.0.
                        total.setText("Total Amount: "+ String.valueOf(ttl));

                    }
                } catch (NumberFormatException e) {
                    return;
                }

            }
        };
        qty.addTextChangedListener(totalWatcher);
        pricetext.addTextChangedListener(totalWatcher);





        mainbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Price, quantity and comment are stored as raw text with no number check, so any
                // of them may be empty.
                price_db=pricetext.getText().toString();

                quatity=qty.getText().toString();
                comments=cmt.getText().toString();

                tp_cost=transport.isChecked() ? tpamt.getText().toString() : "";
                airtime_cost=airtime.isChecked() ? atamt.getText().toString() : "";
                commision_cost=commission.isChecked() ? commissionamt.getText().toString() : "";
                water_cost=water.isChecked() ? wateramt.getText().toString() : "";
                load_cost=loading.isChecked() ? loadingamt.getText().toString() : "";

                // getString returns null when no "code" has been stored, and that null goes into
                // the record.
                String mycode =sharedpreferences.getString("code",null);


                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // The fixed-width, 24-hour pattern uses the device's default time zone, and its
                // strings sort in time order when compared as text.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(c.getTime());


                // This argument order must match showOptionsDialog and the Maindata constructor.
                // Every argument is a String, so a swapped pair still compiles.
                showOptionsDialog(id,mycode,crop, price_db,price_type,quatity,comments,location,source_crops,tp_cost,airtime_cost,commision_cost,water_cost,load_cost,formattedDate);

            }



        });

        return  myView;
    }




    /**
     * The parameters are final so the button listeners can capture them, which fixes the record's
     * values at the moment the main button was pressed. Editing the form while the dialog is open
     * does not change what is saved.
     */
    void showOptionsDialog(final String id, final String code, final String crop, final String price_db, final String price_type, final String quatity, final String comments, final String location, final String source_crops, final String tp_cost, final String airtime_cost, final String commision_cost, final String water_cost, final String load_cost, final String date_created) {
        // A new dialog is built on every click; nothing is reused between saves.
        final Dialog numberPicker = new Dialog(getActivity());
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND keeps the form behind the dialog undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        numberPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberPicker.setContentView(R.layout.popup_profile_edit);
        // The popup layout is shared with MyDrafts, so its buttons are relabelled here by role.
        // The camera button is hidden, leaving save, online and close.
        Button saveDraftBtn = (Button) numberPicker.findViewById(R.id.viewImageBtn);
        Button hiddenBtn = (Button) numberPicker.findViewById(R.id.cameraBtn);
        Button cancelBtn = (Button) numberPicker.findViewById(R.id.closeSBtn);
        Button saveOnlineBtn = (Button) numberPicker.findViewById(R.id.galleryBtn);
        hiddenBtn.setVisibility(View.GONE);
        saveDraftBtn.setText("Save Draft");
        saveOnlineBtn.setText("Save Online");
        hiddenBtn.setText("Cancel");



        saveDraftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                Database db = new Database(getActivity());
                // The constructor takes the same fifteen strings in the same order as this
                // method's parameters.
                db.addMainagent(new Maindata(id,code,crop, price_db,price_type,quatity,comments,location, source_crops,tp_cost,airtime_cost,commision_cost,water_cost,load_cost,date_created));
                // SUCESSFUL MESSAGE
                Toast.makeText(getActivity().getApplication(), "Draft Saved successfully", Toast.LENGTH_SHORT).show();
                // The dialog closes only after the insert call returns and the toast is shown.
                numberPicker.dismiss();

            }
        });


        saveOnlineBtn.setOnClickListener(new View.OnClickListener() {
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
                // Closing without saving discards the captured values; the form keeps its inputs.
                numberPicker.dismiss();
            }
        });
        numberPicker.show();
    }




}
