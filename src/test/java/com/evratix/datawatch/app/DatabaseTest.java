/*
 * Checks the Database helper directly: the order and id allocation of the main agent list, deletes
 * and updates by id, and that the three agent tables keep separate ids and counts.
 */
package com.evratix.datawatch.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final Database db = new Database(RuntimeEnvironment.getApplication());

    private void addMain(String crop) {
        // The id is null so the database assigns one; only the crop varies, which lets the tests
        // tell rows apart.
        db.addMainagent(new Maindata(null, "077", crop, "10", "Pre_set", "1", "", "Gulu", "Sub_agent",
                "", "", "", "", "", "2026-12-01 10:00:00"));
    }

    @Test
    public void listsAreNewestFirstAndIdsAreNotReusedAfterDelete() {
        for (int i = 1; i <= 10; i++) {
            addMain("crop" + i);
        }
        // Deletes the newest row. The next insert then gets id 11, not 10, and the list runs by
        // descending id: 11, 9, 8 and so on down to 1 at position 9.
        db.deleteMainagent(10);
        addMain("crop11");

        List<Maindata> rows = db.getAllMainagent();
        assertEquals(10, rows.size());
        assertEquals("11", rows.get(0).getId());
        assertEquals("9", rows.get(1).getId());
        assertEquals("1", rows.get(9).getId());
    }

    @Test
    public void deleteRemovesOnlyThatIdInItsOwnTable() {
        addMain("Cutton");
        addMain("Simsim");
        db.addSubagent(new Subdata(null, "077", "Cutton", "", "", "", "", "", "", "", "", "", "", ""));
        db.addStoreagent(new Storedata(null, "077", "Cutton", "", "", "", "", "", "", "", "", ""));

        db.deleteMainagent(1);
        // An id with no row is ignored without error.
        db.deleteMainagent(42);

        List<Maindata> rows = db.getAllMainagent();
        assertEquals(1, rows.size());
        assertEquals("Simsim", rows.get(0).getCrop());
        assertTrue(db.getMainagent(1).isEmpty());
        // The sub and store tables each hold their own id 1, untouched by the main agent delete.
        assertEquals(1, db.getSubagent(1).size());
        assertEquals(1, db.getStoreagent(1).size());
    }

    @Test
    public void updateMainagentRewritesTheRowOfItsId() {
        addMain("Cutton");
        addMain("Simsim");
        Maindata row = db.getMainagent(1).get(0);
        row.setPrice("2600");
        row.setLocation("Lira");

        // updateMainagent returns the number of rows it changed: 1 for id 1, and 0 once the id is
        // 99, where no row exists.
        assertEquals(1, db.updateMainagent(row));
        row.setId("99");
        assertEquals(0, db.updateMainagent(row));

        Maindata stored = db.getMainagent(1).get(0);
        assertEquals("2600", stored.getPrice());
        assertEquals("Lira", stored.getLocation());
        assertEquals("Cutton", stored.getCrop());
        assertEquals("10", db.getMainagent(2).get(0).getPrice());
    }

    @Test
    public void contactsCountCountsMainAgentRowsOnly() {
        assertEquals(0, db.getContactsCount());
        addMain("Cutton");
        addMain("Simsim");
        db.addSubagent(new Subdata(null, "077", "Cutton", "", "", "", "", "", "", "", "", "", "", ""));
        assertEquals(2, db.getContactsCount());
    }
}
