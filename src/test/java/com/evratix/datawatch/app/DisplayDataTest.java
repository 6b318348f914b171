/*
 * Opens DisplayData directly with id and type extras and reads the text it builds, checking that
 * the type picks which table the id is looked up in.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayDataTest {

    private String show(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayData.class)
                .putExtra("id", id).putExtra("type", type);
        DisplayData activity = Robolectric.buildActivity(DisplayData.class, intent).setup().get();
        return ((TextView) activity.findViewById(R.id.datastring)).getText().toString();
    }

    @Test
    public void storeManagerSeesTheStoreRecordNotTheSubAgentOneWithTheSameId() {
        Database db = new Database(RuntimeEnvironment.getApplication());
        // A sub agent row and a store row both get id 1 in their own tables, so only the type
        // tells them apart.
        db.addSubagent(new Subdata(null, "0701222333", "Cutton", "111", "Pre_set", "9", "", "Gulu",
                "", "", "", "", "", "2026-12-01 10:00:00"));
        db.addStoreagent(new Storedata(null, "0788444555", "Simsim", "2000", "6", "fresh", "1", "2", "3", "4", "5",
                "2026-12-01 11:00:00"));

        String text = show("1", "storemgr");

        assertTrue(text, text.contains("Crop name: Simsim"));
        assertTrue(text, text.contains("Price: 2000"));
        assertTrue(text, text.contains("Quantity (kg): 6"));
        assertTrue(text, text.contains("Drinking Water: 4"));
        assertTrue(text, text.contains("Phone Number: 0788444555"));
        assertFalse(text, text.contains("Cutton"));
    }

    @Test
    public void unknownTypeShowsUnknownSelection() {
        // The type must match one DisplayData knows exactly. This one differs in case from the
        // stored main agent kind and yields only the fallback text.
        assertEquals("Unknown Selection", show("1", "Mainagent"));
    }
}
