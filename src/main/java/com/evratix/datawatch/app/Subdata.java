/*
 * Plain mutable record of fourteen String fields. They are filled either all at once by the full
 * constructor or one by one through setters, and read back through matching getters. Nothing is
 * parsed, validated or defaulted, so numbers and the date stay as the text they were given, and
 * any unset field is null.
 */
package com.evratix.datawatch.app;

/**
 * One sub-agent entry as built by SubAgentFrag and stored by Database.addSubagent.
 * SubFragment_Adapter reads its crop, quantity, date and location for display.
 */
public class Subdata {
    /**
     * No value is generated here; the record keeps whatever id its creator passes, which may be
     * null.
     */
    private String id;
    private String code;
    private String crop;
    /**
     * Price text exactly as typed in SubAgentFrag, which may be empty; the total computed there is
     * not stored in this record.
     */
    private String price;
    private String price_type;
    private String quatity;
    private String comments;
    private String location;
    /**
     * Each cost field holds the amount text for a ticked fee, or an empty string when SubAgentFrag
     * saves with that fee unticked.
     */
    private String tp_cost;
    private String airtime_cost;
    private String commision_cost;
    private String water_cost;
    private String load_cost;
    /**
     * When built by SubAgentFrag, this holds local time formatted as yyyy-MM-dd HH:mm:ss.
     */
    private String date_created;
    
    /**
     * A record built this way must be filled through the setters before its getters return
     * anything but null.
     */
    public Subdata(){
    
    }
    /**
     * Fourteen String parameters are assigned by position, so a call that swaps two of them still
     * compiles. Callers must follow this order, with price_type right after price and location
     * right after comments.
     */
    public Subdata(String id, String code, String crop, String price, String price_type, String quatity, String comments,
                   String location, String tp_cost, String airtime_cost, String commision_cost, String water_cost,
                   String load_cost, String date_created) {
        this.id = id;
        this.code = code;
        this.crop = crop;
        this.price = price;
        this.price_type = price_type;
        this.quatity = quatity;
        this.comments = comments;
        this.location = location;
        this.tp_cost = tp_cost;
        this.airtime_cost = airtime_cost;
        this.commision_cost = commision_cost;
        this.water_cost = water_cost;
        this.load_cost = load_cost;
        this.date_created = date_created;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getCode() {
        return code;
    }
    
    public void setCode(String code) {
        this.code = code;
    }
    
    public String getCrop() {
        return crop;
    }
    
    public void setCrop(String crop) {
        this.crop = crop;
    }
    
    public String getPrice() {
        return price;
    }
    
    public void setPrice(String price) {
        this.price = price;
    }
    
    public String getPrice_type() {
        return price_type;
    }
    
    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }
    
    public String getQuatity() {
        return quatity;
    }
    
    public void setQuatity(String quatity) {
        this.quatity = quatity;
    }
    
    public String getComments() {
        return comments;
    }
    
    public void setComments(String comments) {
        this.comments = comments;
    }
    
    public String getLocation() {
        return location;
    }
    
    public void setLocation(String location) {
        this.location = location;
    }
    
    public String getTp_cost() {
        return tp_cost;
    }
    
    public void setTp_cost(String tp_cost) {
        this.tp_cost = tp_cost;
    }
    
    public String getAirtime_cost() {
        return airtime_cost;
    }
    
    public void setAirtime_cost(String airtime_cost) {
        this.airtime_cost = airtime_cost;
    }
    
    public String getCommision_cost() {
        return commision_cost;
    }
    
    public void setCommision_cost(String commision_cost) {
        this.commision_cost = commision_cost;
    }
    
    public String getWater_cost() {
        return water_cost;
    }
    
    public void setWater_cost(String water_cost) {
        this.water_cost = water_cost;
    }
    
    public String getLoad_cost() {
        return load_cost;
    }
    
    public void setLoad_cost(String load_cost) {
        this.load_cost = load_cost;
    }
    
    public String getDate_created() {
        return date_created;
    }
    
    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }
}
