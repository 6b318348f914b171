/*
 * Covers the sub agent form and drafts page. Here the price type is typed into a text field, the
 * district comes from the spinner, and fees are saved only when checked. Draft rows are listed
 * newest first, with details and delete in the row dialog.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubAgentTest extends AppScreens {

    @Test
    public void formSavesDraftWithTypedPriceTypeAndTotal() {
        signIn(R.id.kind_subagent, "0701222333");
        click(R.id.cutton);
        // The price type is free text and is stored exactly as typed.
        type(R.id.ma, "Negotiable");
        ((Spinner) view(R.id.district_spinner)).setSelection(2);
        type(R.id.px, "1500");
        type(R.id.qty, "3");
        // The total is price times quantity, 1500 × 3 = 4500.
        assertEquals("Total Amount: 4500.0", text(R.id.total));
        click(R.id.transportfee);
        type(R.id.transportamount, "20");

        press(submit(R.id.subagent), R.id.viewImageBtn);

        List<Subdata> rows = db().getAllSubagent();
        assertEquals(1, rows.size());
        Subdata row = rows.get(0);
        assertEquals("0701222333", row.getCode());
        assertEquals("Cutton", row.getCrop());
        assertEquals("Negotiable", row.getPrice_type());
        assertEquals("1500", row.getPrice());
        assertEquals("3", row.getQuatity());
        // Spinner index 2, set above, is saved as this district.
        assertEquals("Kitgum", row.getLocation());
        assertEquals("20", row.getTp_cost());
        // Sub agent saves do not count toward getContactsCount, which counts main agent rows only.
        assertEquals(0, db().getContactsCount());
    }

    @Test
    public void lonePointDoesNotCrashAndUncheckedFeeIsNotSaved() {
        signIn(R.id.kind_subagent, "0701222333");
        type(R.id.px, "1500");
        // A lone point must not crash; quantity 2 then gives 1500 × 2 = 3000.
        type(R.id.qty, ".");
        type(R.id.qty, "2");
        assertEquals("Total Amount: 3000.0", text(R.id.total));
        click(R.id.airtimefee);
        type(R.id.airtimeamount, "10");
        click(R.id.airtimefee);

        press(submit(R.id.subagent), R.id.viewImageBtn);

        // The airtime fee was unchecked after its amount was typed, so the amount is saved empty.
        assertEquals("", db().getAllSubagent().get(0).getAirtime_cost());
    }

    @Test
    public void draftsListNewestFirstDeletesAndViewsDetails() {
        // a page adapter may mark the page visible before attaching it
        new MyDraftsSub().setUserVisibleHint(true);
        db().addSubagent(new Subdata(null, "0701222333", "Cutton", "1500", "Pre_set", "3", "", "Gulu",
                "", "", "", "", "", "2026-12-01 10:00:00"));
        db().addSubagent(new Subdata(null, "0701222333", "Simsim", "1800", "Negotiable", "7", "", "Arua",
                "", "", "", "", "", "2026-12-02 10:00:00"));
        signIn(R.id.kind_subagent, "0701222333");
        RecyclerView list = draftsPage();
        // The later-inserted Simsim row, id 2, comes first.
        assertEquals("Simsim ( 7 )", row(list, 0, R.id.title));
        assertEquals("Cutton ( 3 )", row(list, 1, R.id.title));
        assertEquals("Arua", row(list, 0, R.id.crop));

        // Position 1 is the older row, id 1, so its details show that row's own pricing type and
        // district.
        String details = viewDetails(tapRow(list, 1));
        assertTrue(details, details.contains("Data Id: 1"));
        assertTrue(details, details.contains("Pricing Type: Pre_set"));
        assertTrue(details, details.contains("Purchase Location: Gulu"));

        // Deleting position 0 removes Simsim and keeps Cutton.
        press(tapRow(list, 0), R.id.viewImageBtn);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cutton", db().getAllSubagent().get(0).getCrop());
    }
}
