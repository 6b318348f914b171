/*
 * Form for recording a store-manager entry: a crop choice, price, quantity, comment and five
 * optional fees. onCreateView finds the views, shows or hides each fee's amount field with its
 * checkbox, tracks the chosen crop and keeps a running total of price times quantity. The main
 * button gathers the fields together with the saved code and a timestamp and passes them to
 * showOptionsDialog, whose Save Draft button writes one Storedata through Database.addStoreagent.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class StoreMgrFrag extends Fragment {

    /**
     * Preferences file name; the submit handler reads its code entry.
     */
    public static final String MyPREFERENCES = "myprefs";
    View myview;
    RadioGroup crops;
    AutoCompleteTextView pricetext, qty, cmt;
    CheckBox loading, transport, airtime, water, commission;
    EditText loadingamt, tpamt, atamt, wateramt, commissionamt;
    TextView total;
    SharedPreferences sharedpreferences;
    Button mainbtn;
    /**
     * Snapshots taken when the main button is pressed. crop is the exception: the radio listener
     * sets it, and it stays null until a crop button is checked.
     */
    String price_db, quatity, comments, tp_cost, airtime_cost, commision_cost, load_cost, water_cost, crop, date_created, id, code;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.storemanager_frag, container, false);
        crops = (RadioGroup) myview.findViewById(R.id.crops);
        pricetext = (AutoCompleteTextView) myview.findViewById(R.id.px);
        qty = (AutoCompleteTextView) myview.findViewById(R.id.qty);
        cmt = (AutoCompleteTextView) myview.findViewById(R.id.comment);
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
        total = (TextView) myview.findViewById(R.id.total);
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        mainbtn = (Button) myview.findViewById(R.id.storemgr);
        // Each fee checkbox only shows or hides its amount field. On submit, an unchecked fee's
        // amount is read as "".
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE rather than INVISIBLE, so a hidden amount field takes no space in the
                // layout.
                if (loading.isChecked()) {
                    loadingamt.setVisibility(View.VISIBLE);
                } else {
                    loadingamt.setVisibility(View.GONE);
                }
            }
        });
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
        // Maps the two radio ids to the crop names that get stored; any other id leaves crop
        // unchanged.
        crops.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.cutton:
                        crop = "Cutton";
                        break;
                    case R.id.simsim:
                        crop = "Simsim";
                        break;
                }
            }
        });
        // The total is recomputed when the quantity or the price text changes.
        TextWatcher totalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The watcher ignores s and reads both fields directly, so an edit to either one
            // recalculates from the current pair.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing to multiply while the quantity is empty
                if (qty.getText().toString().length() == 0) {
                    // Hidden rather than cleared, so its last text returns once a quantity is
                    // typed again.
                    total.setVisibility(View.GONE);
                    return;
                }
                // Made visible before parsing, so after a failed parse the total still shows,
                // keeping its previous text.
                total.setVisibility(View.VISIBLE);
                try {
                    if (pricetext.getText().toString().length() > 0) {
                        // Text like "." or "-" leaves the total as it is. For example, price 2500
                        // and quantity 4 give "Total Amount: 10000.0".
                        float ttl = Float.valueOf(pricetext.getText().toString()) * Float.valueOf(qty.getText().toString());
                        // String.valueOf(float) switches to exponent form at ten million, so price
                        // 5000 and quantity 2000 display "Total Amount: 1.0E7".
                        total.setText("Total Amount: " + String.valueOf(ttl));
                    } else {
                        // no price entered: use the default price
                        float ttl = 3000.0f * Float.valueOf(qty.getText().toString());
                        // For example, an empty price with quantity 2 gives "Total Amount:
                        // 6000.0".
                        total.setText("Total Amount: " + String.valueOf(ttl));
                    }
                } catch (NumberFormatException e) {
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Registered on both fields so the total follows edits to either of them.
        qty.addTextChangedListener(totalWatcher);
        pricetext.addTextChangedListener(totalWatcher);
        mainbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are kept as raw text, so a blank field is stored as an empty string.
                price_db = pricetext.getText().toString();
                quatity = qty.getText().toString();
                comments = cmt.getText().toString();
                // A checkbox that is unchecked gives "" even when its hidden field still holds an
                // amount typed earlier.
                tp_cost = transport.isChecked() ? tpamt.getText().toString() : "";
                airtime_cost = airtime.isChecked() ? atamt.getText().toString() : "";
                commision_cost = commission.isChecked() ? commissionamt.getText().toString() : "";
                water_cost = water.isChecked() ? wateramt.getText().toString() : "";
                load_cost = loading.isChecked() ? loadingamt.getText().toString() : "";
                // null when no code was saved; it becomes the record's code as is.
                String mycode = sharedpreferences.getString("code", null);

                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                // Uses a 24-hour clock, so 2:05:09 pm is written as 14:05:09.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String formattedDate = df.format(c.getTime());
                // Nothing is saved yet; the form's values only reach the database if Save Draft is
                // tapped in the dialog.
                showOptionsDialog(id, mycode, crop, price_db, quatity, comments, tp_cost, airtime_cost, commision_cost, water_cost, load_cost, formattedDate);
            }
        });
        return myview;
    }

    /**
     * Every value arrives as a final parameter, so the Save Draft handler builds the record from
     * the snapshot taken at submit, not from later edits to the form. The popup reuses the draft
     * lists' layout with cameraBtn hidden.
     */
    void showOptionsDialog(final String id, final String code, final String crop, final String price_db, final String quatity, final String comments, final String tp_cost, final String airtime_cost, final String commision_cost, final String water_cost, final String load_cost, final String date_created) {
        final Dialog numberPicker = new Dialog(getActivity());
        numberPicker.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = numberPicker.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        numberPicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberPicker.setContentView(R.layout.popup_profile_edit);
        // The layout's button ids don't match their roles here: viewImageBtn saves the draft,
        // galleryBtn saves online and closeSBtn cancels.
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
            public void onClick(View v) {
                Database db = new Database(getActivity());
                // Each tap inserts a new record, and the form is not cleared afterward, so
                // submitting again stores a second draft with the same values.
                db.addStoreagent(new Storedata(id, code, crop, price_db, quatity, comments, tp_cost, airtime_cost, commision_cost, water_cost, load_cost, date_created));
                Toast.makeText(getActivity().getApplication(), "Draft Saved successfully", Toast.LENGTH_SHORT).show();
                numberPicker.dismiss();
            }
        });
        saveOnlineBtn.setOnClickListener(new View.OnClickListener() {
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
        numberPicker.show();
    }

}
