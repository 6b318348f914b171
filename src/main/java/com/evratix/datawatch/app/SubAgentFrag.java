/*
 * Shows a form for one sub-agent entry and turns it into a saved draft. onCreateView inflates the
 * layout, binds every widget to a field and wires the listeners: the radio group and spinner store
 * crop and location as the user picks, each fee checkbox shows or hides its amount box, and a
 * shared text watcher keeps a running total from quantity and price. The main button takes a
 * snapshot of the field texts, the stored code and the current time, then calls showOptionsDialog.
 * That opens a bottom dialog whose draft button builds a Subdata and passes it to
 * Database.addSubagent. The listeners rely on onCreateView having assigned the widget fields
 * first.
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
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fields hold the widgets found in onCreateView plus the values gathered from them, so the
 * anonymous listeners can still reach them after onCreateView returns.
 */
public class SubAgentFrag extends Fragment {
    
    RadioGroup crops;
    Button mainbtn;
    TextView total;
    View myview;
    Spinner spinner;
    /**
     * crop and location are written by the selection listeners and stay null until a selection
     * callback runs. price_db, price_type, quatity, comments and the five cost strings are
     * overwritten from the widgets on every main button click.
     */
    String id, code, crop, price_db, price_type, quatity, comments, location, tp_cost, airtime_cost,
            commision_cost, water_cost, load_cost, date_created, source_crops;
    
    RadioGroup price, source;
    AutoCompleteTextView qty, cmt, pricetext, pricetypetext;
    EditText loadingamt, tpamt, atamt, wateramt, commissionamt;
    CheckBox loading, transport, airtime, water, commission;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file opened in onCreateView; the save path looks up the key "code"
     * in it.
     */
    public static final String MyPREFERENCES = "myprefs";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        // Inflate the layout for this fragment
        myview = inflater.inflate(R.layout.subagent_frag, container, false);
        
        // The spinner's choices come from the district_array resource; drop_item styles the closed
        // spinner and drop_down styles the open list.
        spinner = (Spinner) myview.findViewById(R.id.district_spinner);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity().getApplication(),
                R.array.district_array, R.layout.drop_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.drop_down);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        
        qty = (AutoCompleteTextView) myview.findViewById(R.id.qty);
        cmt = (AutoCompleteTextView) myview.findViewById(R.id.comment);
        pricetext = (AutoCompleteTextView) myview.findViewById(R.id.px);
        pricetypetext = (AutoCompleteTextView) myview.findViewById(R.id.ma);
        loading = (CheckBox) myview.findViewById(R.id.loadingfee);
        transport = (CheckBox) myview.findViewById(R.id.transportfee);
        airtime = (CheckBox) myview.findViewById(R.id.airtimefee);
        water = (CheckBox) myview.findViewById(R.id.waterfee);
        commission = (CheckBox) myview.findViewById(R.id.commisionfee);
        loadingamt = (EditText) myview.findViewById(R.id.loadingamount);
        tpamt = (EditText) myview.findViewById(R.id.transportamount);
        atamt = (EditText) myview.findViewById(R.id.airtimeamount);
        wateramt = (EditText) myview.findViewById(R.id.wateramount);
        commissionamt = (EditText) myview.findViewById(R.id.commisionamount);
        
        crops = (RadioGroup) myview.findViewById(R.id.crops);
        mainbtn = (Button) myview.findViewById(R.id.subagent);
        total = (TextView) myview.findViewById(R.id.total);
        // Opened here so that the save listener can read the stored code when the button is
        // clicked, not when the view is built.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
    
        // Maps the checked button to a fixed crop label. Any other id goes to default and leaves
        // crop at its previous value, which is null if nothing was ever checked.
        crops.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cutton:
                        crop = "Cutton";
                        break;
                    case R.id.simsim:
                        crop = "Simsim";
                        break;
                    default:
                        break;
                }
            }
        });
    
        // location takes the text of the chosen item from the array resource; when nothing is
        // selected it keeps its last value.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                location = (String) parent.getItemAtPosition(position);
            }
        
            public void onNothingSelected(AdapterView<?> parent) {
                // Another interface callback
            }
        });
    
        // Hiding an amount field does not clear it. The save button reads an unchecked fee's
        // amount as "", so text typed before unchecking is not saved.
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loading.isChecked()) {
                    loadingamt.setVisibility(View.VISIBLE);
                } else {
                    loadingamt.setVisibility(View.GONE);
                }
            }
        });
    
        // Same show-or-hide pattern as the loading checkbox; GONE removes the amount box from the
        // layout, so it takes no space.
        transport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (transport.isChecked()) {
                    tpamt.setVisibility(View.VISIBLE);
                } else {
                    tpamt.setVisibility(View.GONE);
                }
            }
        });
    
        airtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (airtime.isChecked()) {
                    atamt.setVisibility(View.VISIBLE);
                } else {
                    atamt.setVisibility(View.GONE);
                }
            }
        });
    
        commission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commission.isChecked()) {
                    commissionamt.setVisibility(View.VISIBLE);
                } else {
                    commissionamt.setVisibility(View.GONE);
                }
            }
        });
    
        water.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (water.isChecked()) {
                    wateramt.setVisibility(View.VISIBLE);
                } else {
                    wateramt.setVisibility(View.GONE);
                }
            }
        });
        
        // One watcher is attached to both quantity and price, so editing either field recomputes
        // the total from the current text of both.
        TextWatcher totalWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            
            // Runs when the quantity or the price is edited.
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Made visible before any check, so an early return below still shows whatever
                // total text was set last.
                total.setVisibility(View.VISIBLE);
                // Nothing to compute while the quantity is empty
                if (qty.getText().toString().length() == 0) {
                    return;
                }
                // A number still being typed, such as a lone ".", leaves the total as it is.
                try {
                    // With a price, the total is price times quantity: "1200" and "3" give 3600.0.
                    // With an empty price a fixed factor of 3000 is used, so quantity "2.5" gives
                    // 7500.0. Float keeps about seven significant digits, and String.valueOf
                    // switches to E notation from 10^7 upward, so large totals show rounded or in
                    // that form.
                    if (pricetext.getText().toString().length() > 0) {
                        float ttl = Float.valueOf(pricetext.getText().toString()) * Float.valueOf(qty.getText().toString());
                        total.setText("Total Amount: " + String.valueOf(ttl));
                    } else {
                        float ttl = 3000 * Float.valueOf(qty.getText().toString());
                        total.setText("Total Amount: " + String.valueOf(ttl));
                    }
                } catch (NumberFormatException e) {
                    return;
                }
            }
        };
        qty.addTextChangedListener(totalWatcher);
        pricetext.addTextChangedListener(totalWatcher);
        
        // Reads every input at click time, so the saved entry matches what is on screen when the
        // button is pressed, whatever the watcher last computed.
        mainbtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
    
                price_type = pricetypetext.getText().toString();
                price_db = pricetext.getText().toString();
                quatity = qty.getText().toString();
                comments = cmt.getText().toString();
                // A fee counts only while its checkbox is ticked; an unticked fee is passed on as
                // an empty string, never null.
                tp_cost = transport.isChecked() ? tpamt.getText().toString() : "";
                airtime_cost = airtime.isChecked() ? atamt.getText().toString() : "";
                commision_cost = commission.isChecked() ? commissionamt.getText().toString() : "";
                water_cost = water.isChecked() ? wateramt.getText().toString() : "";
                load_cost = loading.isChecked() ? loadingamt.getText().toString() : "";
    
                // Null when no "code" has been stored; it is passed on unchanged, so the draft
                // then carries a null code.
                final String mycode = sharedpreferences.getString("code", null);
                final Calendar c = Calendar.getInstance();
                // Writes to standard output only and has no effect on what is saved.
                System.out.println("Current time => " + c.getTime());
            
                // Formats in the device's default time zone and locale; HH gives 24-hour time.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                final String formattedDate = df.format(c.getTime());
    
                // The argument order must match showOptionsDialog, which hands them to Subdata in
                // the same order.
                showOptionsDialog(id, mycode, crop, price_db, price_type, quatity, comments, location, tp_cost, airtime_cost,
                        commision_cost,
                        water_cost, load_cost, formattedDate);
                
                
            }
        });
        
        return myview;
    }
    
    /**
     * Parameters are final so that the button listeners created inside can capture them. The
     * dialog therefore saves the values as they were when the main button was clicked, even if the
     * form changes while the dialog is open.
     */
    void showOptionsDialog(final String id, final String code, final String crop, final String price_db, final String price_type, final String quatity,
                          final String comments, final String location,
                          final String tp_cost, final String airtime_cost, final String commision_cost,
                          final String water_cost, final String load_cost, final String date_created) {
        final Dialog numberPicker = new Dialog(getActivity());
        // A transparent window background lets the popup layout's own background show through.
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        
        // The dialog is pinned to the bottom of the screen, and clearing FLAG_DIM_BEHIND keeps the
        // form behind it undimmed.
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        numberPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberPicker.setContentView(R.layout.popup_profile_edit);
        
        // The popup layout's button ids are reused in new roles: viewImageBtn becomes Save Draft,
        // galleryBtn is labelled Save Online, cameraBtn is hidden and closeSBtn cancels.
        Button saveDraftBtn = (Button) numberPicker.findViewById(R.id.viewImageBtn);
        Button hiddenBtn = (Button) numberPicker.findViewById(R.id.cameraBtn);
        Button cancelBtn = (Button) numberPicker.findViewById(R.id.closeSBtn);
        Button saveOnlineBtn = (Button) numberPicker.findViewById(R.id.galleryBtn);
        
        
        hiddenBtn.setVisibility(View.GONE);
        saveDraftBtn.setText("Save Draft");
        saveOnlineBtn.setText("Save Online");
        hiddenBtn.setText("Cancel");
        
        // Builds the Subdata from the captured arguments in constructor order and stores it
        // through a new Database on each click. The toast and dismiss come after addSubagent, so
        // they run only if it returns without throwing.
        saveDraftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Database db = new Database(getActivity());
                db.addSubagent(
                        new Subdata(id, code, crop, price_db, price_type, quatity, comments, location, tp_cost,
                                airtime_cost, commision_cost,
                                water_cost, load_cost, date_created));
                Toast.makeText(getActivity().getApplication(), "Draft Saved successfully", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();
                
            }
        });
        
        saveOnlineBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(getActivity().getApplication(), "Online Data Save Pending", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();
            }
        });
        
        // Closes the dialog without storing anything. The form keeps its values, so the user can
        // press the main button again.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberPicker.dismiss();
            }
        });
        // Shown only after every listener is attached, so no button can be pressed before it has
        // its handler.
        numberPicker.show();
    }
}
