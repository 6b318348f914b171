/*
 * Drives the main agent form and its drafts page as a signed-in main agent would. It checks the
 * running total and how the price-type and fee toggles show and hide fields. It also checks which
 * dialog buttons save, only notify or close, and how a draft row's dialog views and deletes. Saved
 * rows are read back through Database.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainAgentTest extends AppScreens {

    @Test
    public void formSavesDraftWithPhoneNumberDistrictAndTotal() {
        signIn(R.id.kind_mainagent, "0772000111");
        click(R.id.simsim);
        click(R.id.negotiable);
        click(R.id.farmer);
        ((Spinner) view(R.id.district_spinner)).setSelection(1);
        type(R.id.px, "2500");
        type(R.id.qty, "4");
        type(R.id.comment, "dry");
        click(R.id.loadingfee);
        type(R.id.loadingamount, "50");
        // The total is price times quantity, 2500 × 4 = 10000; the loading fee of 50 is not added.
        assertEquals("Total Amount: 10000.0", text(R.id.total));

        Dialog dialog = submit(R.id.mainbtn);
        // In the form dialog, viewImageBtn saves the draft and closes the dialog.
        press(dialog, R.id.viewImageBtn);

        assertFalse(dialog.isShowing());
        List<Maindata> rows = db().getAllMainagent();
        assertEquals(1, rows.size());
        Maindata row = rows.get(0);
        assertEquals("0772000111", row.getCode());
        assertEquals("Simsim", row.getCrop());
        assertEquals("Negotiable", row.getPrice_type());
        assertEquals("2500", row.getPrice());
        assertEquals("4", row.getQuatity());
        assertEquals("dry", row.getComments());
        assertEquals("Lira", row.getLocation());
        assertEquals("Individual_Farmer", row.getSource_crops());
        assertEquals("50", row.getLoad_cost());
        // The creation time is stamped on save as year-month-day hours:minutes:seconds.
        assertTrue(row.getDate_created().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void preSetHidesPriceFeesToggleAndOnlyDraftSaves() {
        signIn(R.id.kind_mainagent, "0772000111");
        click(R.id.pre_set);
        assertEquals(View.GONE, view(R.id.px).getVisibility());
        click(R.id.negotiable);
        assertEquals(View.VISIBLE, view(R.id.px).getVisibility());
        type(R.id.qty, "2");
        // With no price typed, after Pre_set and then Negotiable, a quantity of 2 shows a total of
        // 6000.
        assertEquals("Total Amount: 6000.0", text(R.id.total));
        click(R.id.waterfee);
        assertEquals(View.VISIBLE, view(R.id.wateramount).getVisibility());
        click(R.id.waterfee);
        assertEquals(View.GONE, view(R.id.wateramount).getVisibility());

        Dialog dialog = submit(R.id.mainbtn);
        // The form dialog hides cameraBtn. galleryBtn only shows a pending toast and closeSBtn
        // only closes, so neither saves, as the zero count at the end shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.cameraBtn).getVisibility());
        press(dialog, R.id.galleryBtn);
        assertEquals("Online Data Save Pending", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        dialog = submit(R.id.mainbtn);
        press(dialog, R.id.closeSBtn);
        assertFalse(dialog.isShowing());
        assertEquals(0, db().getContactsCount());
    }

    @Test
    public void lonePointDoesNotCrashAndUncheckedFeeIsNotSaved() {
        signIn(R.id.kind_mainagent, "0772000111");
        type(R.id.px, "2500");
        // A lone decimal point in quantity must not crash the total; the next value, 2, gives 2500
        // × 2 = 5000.
        type(R.id.qty, ".");
        type(R.id.qty, "2");
        assertEquals("Total Amount: 5000.0", text(R.id.total));
        click(R.id.transportfee);
        type(R.id.transportamount, "40");
        // Unchecking the fee after typing its amount means the amount is saved as an empty string.
        click(R.id.transportfee);

        press(submit(R.id.mainbtn), R.id.viewImageBtn);

        assertEquals("", db().getAllMainagent().get(0).getTp_cost());
    }

    @Test
    public void draftsListNewestFirstDeletesAndViewsDetails() {
        // a page adapter may mark the page visible before attaching it
        new MyDrafts().setUserVisibleHint(true);
        db().addMainagent(new Maindata(null, "0772000111", "Cutton", "2000", "Pre_set", "1", "a", "Gulu",
                "Sub_agent", "", "", "", "", "", "2026-12-01 10:00:00"));
        db().addMainagent(new Maindata(null, "0772000111", "Simsim", "2500", "Negotiable", "2", "b", "Lira",
                "Individual_Farmer", "5", "", "", "", "", "2026-12-02 10:00:00"));
        signIn(R.id.kind_mainagent, "0772000111");
        RecyclerView list = draftsPage();
        assertEquals(2, list.getChildCount());
        // Rows run newest first. The title is the crop followed by the quantity in brackets, and
        // the crop view shows the district.
        assertEquals("Simsim ( 2 )", row(list, 0, R.id.title));
        assertEquals("2026-12-02 10:00:00", row(list, 0, R.id.date));
        assertEquals("Lira", row(list, 0, R.id.crop));

        // In a row's dialog, cameraBtn opens the details for that row's id, here 2, the newest.
        String details = viewDetails(tapRow(list, 0));
        assertTrue(details, details.contains("Data Id: 2"));
        assertTrue(details, details.contains("Purchase from?: Individual_Farmer"));
        assertTrue(details, details.contains("Phone Number: 0772000111"));

        // In a row's dialog, galleryBtn only toasts and viewImageBtn deletes; afterwards both the
        // list and the table hold only the remaining row.
        press(tapRow(list, 1), R.id.galleryBtn);
        assertEquals("Online Data Save Pending", ShadowToast.getTextOfLatestToast());
        press(tapRow(list, 1), R.id.viewImageBtn);
        assertEquals(1, list.getAdapter().getItemCount());
        List<Maindata> rows = db().getAllMainagent();
        assertEquals(1, rows.size());
        assertEquals("Simsim", rows.get(0).getCrop());
    }
}
