/*
 * Stores crop purchase records for three kinds of agent in a local SQLite database with three
 * tables: main agent, sub agent and store agent. Each table has insert, fetch-one-by-id, fetch-all
 * (newest first) and delete methods, and the main table also has update and row count. Every
 * method gets its connection from this SQLiteOpenHelper, which creates the tables in onCreate when
 * the database is first opened. Records go into the tables field by field through ContentValues on
 * write and come back through fixed cursor column positions on read, so the column order in
 * onCreate, the puts and the getString indexes must stay in step.
 */
package com.evratix.datawatch.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "datawatch";
    // Table names
    private static final String TABLE_MAINDATA = "mainagent";
    private static final String TABLE_SUBDATA = "subagent";
    private static final String TABLE_STOREDATA = "storeagent";


    // Column names
    private static final String KEY_ID = "id";
    /**
     * Column names shared by all three tables, though not every table has every column:
     * source_crops exists only in the main table, and price_type and location are absent from the
     * store table.
     */
    private static final String CODE = "code";
    private static final String CROP = "crop";
    private static final String PRICE_TYPE = "price_type";
    private static final String PRICE = "price";
    private static final String QUATITY = "quantity";
    private static final String COMMENTS = "comment";
    private static final String LOCATION = "location";
    private static final String SOURCE_CROPS = "source_crops";
    private static final String TP_COST = "tp_costs";
    private static final String AT_COST = "at_costs";
    private static final String WATER_COST = "water_costs";
    private static final String COMMISSION_COST = "commission_costs";
    private static final String LOAD_COST = "load_costs";
    /**
     * Holds whatever text the record carries; the listings sort by id, not by this column.
     */
    private static final String DATE_CREATED = "date_created";

    /**
     * Opening is lazy: SQLiteOpenHelper creates or opens the file named by DATABASE_NAME only at
     * the first getWritableDatabase or getReadableDatabase call, and runs onCreate at that point
     * if the file is new.
     */
    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The main table has 15 columns in this order, from id at position 0 to date_created at
        // 14, and the getString indexes in getMainagent and getAllMainagent depend on that order.
        // Every data column is TEXT, so prices, quantities and costs are stored and read back as
        // strings.
        String CREATE_DATA_TABLE = "CREATE TABLE " + TABLE_MAINDATA + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CODE + " TEXT,"
                + CROP + " TEXT,"
                + PRICE_TYPE + " TEXT,"
                + PRICE + " TEXT,"
                + QUATITY + " TEXT,"
                + COMMENTS + " TEXT,"
                + LOCATION + " TEXT,"
                + SOURCE_CROPS + " TEXT,"
                + TP_COST + " TEXT,"
                + AT_COST + " TEXT,"
                + WATER_COST + " TEXT,"
                + COMMISSION_COST + " TEXT,"
                + LOAD_COST + " TEXT,"
                + DATE_CREATED + " TEXT"
                + ")";
        db.execSQL(CREATE_DATA_TABLE);

        // 14 columns: the main layout without source_crops, so from tp_costs on every position is
        // one lower than in the main table (tp_costs is 8 here and 9 there).
        String CREATE_SUB_TABLE = "CREATE TABLE " + TABLE_SUBDATA + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CODE + " TEXT,"
                + CROP + " TEXT,"
                + PRICE_TYPE + " TEXT,"
                + PRICE + " TEXT,"
                + QUATITY + " TEXT,"
                + COMMENTS + " TEXT,"
                + LOCATION + " TEXT,"
                + TP_COST + " TEXT,"
                + AT_COST + " TEXT,"
                + WATER_COST + " TEXT,"
                + COMMISSION_COST + " TEXT,"
                + LOAD_COST + " TEXT,"
                + DATE_CREATED + " TEXT"
                + ")";
        db.execSQL(CREATE_SUB_TABLE);

        // 12 columns, with price_type, location and source_crops left out; price sits at position
        // 3 and date_created at 11.
        String CREATE_STORE_TABLE = "CREATE TABLE " + TABLE_STOREDATA + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + CODE + " TEXT,"
                + CROP + " TEXT,"
                + PRICE + " TEXT,"
                + QUATITY + " TEXT,"
                + COMMENTS + " TEXT,"
                + TP_COST + " TEXT,"
                + AT_COST + " TEXT,"
                + WATER_COST + " TEXT,"
                + COMMISSION_COST + " TEXT,"
                + LOAD_COST + " TEXT,"
                + DATE_CREATED + " TEXT"
                + ")";
        // onCreate runs only when the database file is first created, so changing these statements
        // has no effect on an existing install unless the version is raised.
        db.execSQL(CREATE_STORE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAINDATA);
        // Whatever oldVersion and newVersion are, an upgrade drops all three tables and recreates
        // them empty, so raising DATABASE_VERSION loses every stored record.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBDATA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOREDATA);

        // Create tables again
        onCreate(db);

    }

    // Adding new main agent record
    void addMainagent(Maindata contact) {
        // Each field of the record goes to its matching column, and id is left out so
        // AUTOINCREMENT assigns a key larger than any used before in this table, even after
        // deletes. The row id that insert returns (or -1 on failure) is not passed back, so
        // callers cannot learn the new key from this method. Closing at the end means the next
        // call on this helper reopens the connection.
        SQLiteDatabase db = this.getWritableDatabase();

        // Every column gets a put, even when the value is null, so the ContentValues is never
        // empty and the null nullColumnHack passed to insert never comes into play.
        ContentValues values = new ContentValues();
        values.put(CODE, contact.getCode());
        values.put(CROP, contact.getCrop());
        values.put(PRICE_TYPE, contact.getPrice_type());
        values.put(PRICE, contact.getPrice());
        values.put(QUATITY, contact.getQuatity());
        values.put(COMMENTS, contact.getComments());
        values.put(LOCATION, contact.getLocation());
        values.put(SOURCE_CROPS, contact.getSource_crops());
        values.put(TP_COST, contact.getTp_cost());
        values.put(AT_COST, contact.getAirtime_cost());
        values.put(WATER_COST, contact.getWater_cost());
        values.put(COMMISSION_COST, contact.getCommision_cost());
        values.put(LOAD_COST, contact.getLoad_cost());
        values.put(DATE_CREATED, contact.getDate_created());

        // Inserting Row
        db.insert(TABLE_MAINDATA, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    // Adding new sub agent record
    void addSubagent(Subdata contact) {
        // Same steps as addMainagent but for the sub table, which has no source_crops, so 13
        // values go in.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CODE, contact.getCode());
        values.put(CROP, contact.getCrop());
        values.put(PRICE_TYPE, contact.getPrice_type());
        values.put(PRICE, contact.getPrice());
        values.put(QUATITY, contact.getQuatity());
        values.put(COMMENTS, contact.getComments());
        values.put(LOCATION, contact.getLocation());
        values.put(TP_COST, contact.getTp_cost());
        values.put(AT_COST, contact.getAirtime_cost());
        values.put(WATER_COST, contact.getWater_cost());
        values.put(COMMISSION_COST, contact.getCommision_cost());
        values.put(LOAD_COST, contact.getLoad_cost());
        values.put(DATE_CREATED, contact.getDate_created());

        // Inserting Row
        db.insert(TABLE_SUBDATA, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    // Adding new store agent record
    void addStoreagent(Storedata contact) {
        // Eleven values go in, leaving out price_type, location and source_crops, which the store
        // table does not have.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CODE, contact.getCode());
        values.put(CROP, contact.getCrop());
        values.put(PRICE, contact.getPrice());
        values.put(QUATITY, contact.getQuatity());
        values.put(COMMENTS, contact.getComments());
        values.put(TP_COST, contact.getTp_cost());
        values.put(AT_COST, contact.getAirtime_cost());
        values.put(WATER_COST, contact.getWater_cost());
        values.put(COMMISSION_COST, contact.getCommision_cost());
        values.put(LOAD_COST, contact.getLoad_cost());
        values.put(DATE_CREATED, contact.getDate_created());

        // Inserting Row
        db.insert(TABLE_STOREDATA, null, values);
        //2nd argument is String containing nullColumnHack
        db.close(); // Closing database connection
    }

    // Getting single main agent record
    public List<Maindata> getMainagent(int id) {
        // Returns a list of zero or one records: it is empty when no row has this id, and
        // otherwise holds the single match, since id is the primary key.
        List<Maindata> contactList = new ArrayList<Maindata>();

        SQLiteDatabase db = this.getWritableDatabase();

        // The id goes into a quoted literal, and SQLite gives that text numeric affinity when
        // comparing it with the INTEGER key, so id 7 matches the row whose key is 7.
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_MAINDATA + " WHERE " + KEY_ID + " = '" + id + "'", null);

        // only the first matching row is read
        if (cursor.moveToFirst()) {
            Maindata contact = new Maindata();
            // Positions follow the onCreate column order: 0 is id, 8 is source_crops and 14 is
            // date_created. Adding a column in the middle of the table would shift every index
            // after it.
            contact.setId(cursor.getString(0));
            contact.setCode(cursor.getString(1));
            contact.setCrop(cursor.getString(2));
            contact.setPrice_type(cursor.getString(3));
            contact.setPrice(cursor.getString(4));
            contact.setQuatity(cursor.getString(5));
            contact.setComments(cursor.getString(6));
            contact.setLocation(cursor.getString(7));
            contact.setSource_crops(cursor.getString(8));
            contact.setTp_cost(cursor.getString(9));
            contact.setAirtime_cost(cursor.getString(10));
            contact.setWater_cost(cursor.getString(11));
            contact.setCommision_cost(cursor.getString(12));
            contact.setLoad_cost(cursor.getString(13));
            contact.setDate_created(cursor.getString(14));
            // Adding contact to list
            contactList.add(contact);
            Log.d("jj", "getMainagent: " + contactList);

        }
        cursor.close();
        return contactList;
    }
    //getSubagent
    // Getting single sub agent record
    public List<Subdata> getSubagent(int id) {
        // Same lookup on the sub table; the list is empty when the id is absent.
        List<Subdata> contactList = new ArrayList<Subdata>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_SUBDATA + " WHERE " + KEY_ID + " = '" + id + "'", null);

        // only the first matching row is read
        if (cursor.moveToFirst()) {
            Subdata contact = new Subdata();
            contact.setId(cursor.getString(0));
            contact.setCode(cursor.getString(1));
            contact.setCrop(cursor.getString(2));
            contact.setPrice_type(cursor.getString(3));
            contact.setPrice(cursor.getString(4));
            contact.setQuatity(cursor.getString(5));
            contact.setComments(cursor.getString(6));
            contact.setLocation(cursor.getString(7));
            // From tp_costs on, the indexes are one lower than in getMainagent because the sub
            // table has no source_crops.
            contact.setTp_cost(cursor.getString(8));
            contact.setAirtime_cost(cursor.getString(9));
            contact.setWater_cost(cursor.getString(10));
            contact.setCommision_cost(cursor.getString(11));
            contact.setLoad_cost(cursor.getString(12));
            contact.setDate_created(cursor.getString(13));
            // Adding contact to list
            contactList.add(contact);
            Log.d("jj", "getSubagent: " + contactList);

        }
        cursor.close();
        return contactList;
    }
    //getStoreagent
    // Getting single store agent record
    public List<Storedata> getStoreagent(int id) {
        // Same lookup on the store table, with its 12-column positions.
        List<Storedata> contactList = new ArrayList<Storedata>();

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_STOREDATA + " WHERE " + KEY_ID + " = '" + id + "'", null);

        // only the first matching row is read
        if (cursor.moveToFirst()) {
            Storedata contact = new Storedata();
            contact.setId(cursor.getString(0));
            contact.setCode(cursor.getString(1));
            contact.setCrop(cursor.getString(2));
            // price is at position 3 here because price_type is absent; the positions end with
            // date_created at 11.
            contact.setPrice(cursor.getString(3));
            contact.setQuatity(cursor.getString(4));
            contact.setComments(cursor.getString(5));
            contact.setTp_cost(cursor.getString(6));
            contact.setAirtime_cost(cursor.getString(7));
            contact.setWater_cost(cursor.getString(8));
            contact.setCommision_cost(cursor.getString(9));
            contact.setLoad_cost(cursor.getString(10));
            contact.setDate_created(cursor.getString(11));
            // Adding contact to list
            contactList.add(contact);
            Log.d("jj", "getStoreagent: " + contactList);

        }
        cursor.close();
        return contactList;
    }
    // Getting all main agent records
    public List<Maindata> getAllMainagent() {
        // Returns records newest first: AUTOINCREMENT keys only grow, so descending id order puts
        // the latest insert at index 0. For example, ids 1, 2 and 3 come back as 3, 2, 1. The list
        // is empty when the table has no rows.
        List<Maindata> contactList = new ArrayList<Maindata>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MAINDATA + " ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst guards the do-while, so an empty cursor never has a row read from it.
            do {
                Maindata contact = new Maindata();
                contact.setId(cursor.getString(0));
                contact.setCode(cursor.getString(1));
                contact.setCrop(cursor.getString(2));
                contact.setPrice_type(cursor.getString(3));
                contact.setPrice(cursor.getString(4));
                contact.setQuatity(cursor.getString(5));
                contact.setComments(cursor.getString(6));
                contact.setLocation(cursor.getString(7));
                contact.setSource_crops(cursor.getString(8));
                contact.setTp_cost(cursor.getString(9));
                contact.setAirtime_cost(cursor.getString(10));
                contact.setWater_cost(cursor.getString(11));
                contact.setCommision_cost(cursor.getString(12));
                contact.setLoad_cost(cursor.getString(13));
                contact.setDate_created(cursor.getString(14));
                Log.d("jj1", "getMainagent: "+cursor.getString(0)+" and "+cursor.getString(1)+" "+cursor.getString(2)+" "+cursor.getString(3)+" "+cursor.getString(4)+" "+cursor.getString(5)+" "+cursor.getString(6)+" "+cursor.getString(7)+" "+cursor.getString(8)+" "+cursor.getString(9)+" "+cursor.getString(10)+" "+cursor.getString(11)+" "+cursor.getString(12)+" "+cursor.getString(13)+" "+cursor.getString(14));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    // Getting all sub agent records
    public List<Subdata> getAllSubagent() {
        // Same newest-first walk over the sub table, using its 14-column positions.
        List<Subdata> contactList = new ArrayList<Subdata>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SUBDATA + " ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Subdata contact = new Subdata();
                contact.setId(cursor.getString(0));
                contact.setCode(cursor.getString(1));
                contact.setCrop(cursor.getString(2));
                contact.setPrice_type(cursor.getString(3));
                contact.setPrice(cursor.getString(4));
                contact.setQuatity(cursor.getString(5));
                contact.setComments(cursor.getString(6));
                contact.setLocation(cursor.getString(7));
                contact.setTp_cost(cursor.getString(8));
                contact.setAirtime_cost(cursor.getString(9));
                contact.setWater_cost(cursor.getString(10));
                contact.setCommision_cost(cursor.getString(11));
                contact.setLoad_cost(cursor.getString(12));
                contact.setDate_created(cursor.getString(13));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }
    // Getting all store agent records
    public List<Storedata> getAllStoreagent() {
        // Same newest-first walk over the store table, using its 12-column positions.
        List<Storedata> contactList = new ArrayList<Storedata>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_STOREDATA + " ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Storedata contact = new Storedata();
                contact.setId(cursor.getString(0));
                contact.setCode(cursor.getString(1));
                contact.setCrop(cursor.getString(2));
                contact.setPrice(cursor.getString(3));
                contact.setQuatity(cursor.getString(4));
                contact.setComments(cursor.getString(5));
                contact.setTp_cost(cursor.getString(6));
                contact.setAirtime_cost(cursor.getString(7));
                contact.setWater_cost(cursor.getString(8));
                contact.setCommision_cost(cursor.getString(9));
                contact.setLoad_cost(cursor.getString(10));
                contact.setDate_created(cursor.getString(11));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }
    // Updating single main agent record
    public int updateMainagent(Maindata contact) {
        // Overwrites every data column of the row whose id equals contact.getId(), including
        // date_created, so any field that is null on the record becomes NULL in the row. Returns
        // the number of changed rows: 1 when the id exists and 0 when it does not, since id is the
        // primary key.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CODE, contact.getCode());
        values.put(CROP, contact.getCrop());
        values.put(PRICE_TYPE, contact.getPrice_type());
        values.put(PRICE, contact.getPrice());
        values.put(QUATITY, contact.getQuatity());
        values.put(COMMENTS, contact.getComments());
        values.put(LOCATION, contact.getLocation());
        values.put(SOURCE_CROPS, contact.getSource_crops());
        values.put(TP_COST, contact.getTp_cost());
        values.put(AT_COST, contact.getAirtime_cost());
        values.put(WATER_COST, contact.getWater_cost());
        values.put(COMMISSION_COST, contact.getCommision_cost());
        values.put(LOAD_COST, contact.getLoad_cost());
        values.put(DATE_CREATED, contact.getDate_created());

        // updating row
        return db.update(TABLE_MAINDATA, values, KEY_ID + " = ?",
                new String[]{String.valueOf(contact.getId())});
    }

    // Deleting single main agent record
    public void deleteMainagent(int id) {
        // Deletes at most one row, and an absent id changes nothing. AUTOINCREMENT does not hand
        // out a deleted id again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MAINDATA, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();

    }
    // Deleting single sub agent record
    public void deleteSubagent(int id) {
        // Same as deleteMainagent, on the sub table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SUBDATA, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();

    }
    // Deleting single store agent record
    public void deleteStoreagent(int id) {
        // Same as deleteMainagent, on the store table.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STOREDATA, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();

    }


    // Getting main agent record count
    public int getContactsCount() {
        // Counts only main agent rows, by running a full select and taking the cursor's row count;
        // the sub and store tables are not included.
        String countQuery = "SELECT  * FROM " + TABLE_MAINDATA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
