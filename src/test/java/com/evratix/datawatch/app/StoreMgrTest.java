/*
 * Covers the store manager form and drafts page: the total, saving a draft through the form
 * dialog, and dropping an unchecked fee. It also covers the draft row dialog's details and delete.
 * Unlike the other kinds, the list's crop view here shows the price.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreMgrTest extends AppScreens {

    @Test
    public void formSavesDraftAndTotalHidesWhenQuantityIsCleared() {
        signIn(R.id.kind_storemgr, "0788444555");
        click(R.id.simsim);
        type(R.id.px, "2000");
        type(R.id.qty, "5");
        // The total is price times quantity, 2000 × 5 = 10000; clearing the quantity hides the
        // total instead of showing zero.
        assertEquals("Total Amount: 10000.0", text(R.id.total));
        type(R.id.qty, "");
        assertEquals(View.GONE, view(R.id.total).getVisibility());
        type(R.id.qty, "6");
        click(R.id.commisionfee);
        type(R.id.commisionamount, "30");

        // The store form's submit button has the id storemgr, the view SignInTest checks for; its
        // dialog's viewImageBtn saves.
        press(submit(R.id.storemgr), R.id.viewImageBtn);

        List<Storedata> rows = db().getAllStoreagent();
        assertEquals(1, rows.size());
        Storedata row = rows.get(0);
        assertEquals("0788444555", row.getCode());
        assertEquals("Simsim", row.getCrop());
        assertEquals("2000", row.getPrice());
        assertEquals("6", row.getQuatity());
        assertEquals("30", row.getCommision_cost());
    }

    @Test
    public void lonePointDoesNotCrashAndUncheckedFeeIsNotSaved() {
        signIn(R.id.kind_storemgr, "0788444555");
        type(R.id.px, "2000");
        // A lone point must not crash; quantity 3 then gives 2000 × 3 = 6000.
        type(R.id.qty, ".");
        type(R.id.qty, "3");
        assertEquals("Total Amount: 6000.0", text(R.id.total));
        click(R.id.loadingfee);
        type(R.id.loadingamount, "15");
        click(R.id.loadingfee);

        press(submit(R.id.storemgr), R.id.viewImageBtn);

        // The loading fee was checked, typed and then unchecked, so it is saved as empty.
        assertEquals("", db().getAllStoreagent().get(0).getLoad_cost());
    }

    @Test
    public void draftsListShowsPriceDeletesAndViewsStoreRecord() {
        // a page adapter may mark the page visible before attaching it
        new MyDraftsStore().setUserVisibleHint(true);
        // A sub agent row with id 1 sits in its own table and must appear in neither the store
        // list nor the store details.
        db().addSubagent(new Subdata(null, "0701222333", "Cutton", "111", "Pre_set", "9", "", "Gulu",
                "", "", "", "", "", "2026-12-01 10:00:00"));
        db().addStoreagent(new Storedata(null, "0788444555", "Simsim", "2000", "6", "", "", "", "", "", "",
                "2026-12-01 11:00:00"));
        db().addStoreagent(new Storedata(null, "0788444555", "Cutton", "2200", "8", "", "", "", "", "", "",
                "2026-12-02 11:00:00"));
        signIn(R.id.kind_storemgr, "0788444555");
        RecyclerView list = draftsPage();
        assertEquals("Cutton ( 8 )", row(list, 0, R.id.title));
        // For store rows the crop view holds the price, not the district.
        assertEquals("2200", row(list, 0, R.id.crop));

        // Position 1 is the older Simsim row, since the list is newest first.
        String details = viewDetails(tapRow(list, 1));
        assertTrue(details, details.contains("Crop name: Simsim"));
        assertTrue(details, details.contains("Price: 2000"));
        assertTrue(details, details.contains("Quantity (kg): 6"));

        // Deleting the newest row leaves only Simsim, both in the list and in the table.
        press(tapRow(list, 0), R.id.viewImageBtn);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Simsim", db().getAllStoreagent().get(0).getCrop());
    }
}
