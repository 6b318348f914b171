/*
 * Holds one record as twelve plain String fields. They are set either all at once through the full
 * constructor or one by one through the setters, and read back through matching getters. No field
 * is parsed, checked or defaulted, so prices, quantities, costs and the creation date stay exactly
 * as the text they were given. Any field that is never set stays null. Its fields match Subdata's
 * except that it has no price_type or location.
 */
package com.evratix.datawatch.app;

public class Storedata {
    private String id;
    private String code;
    private String crop;
    /**
     * Price, quantity and the five cost fields are text, so any arithmetic must parse them first
     * and must handle an empty string or null there.
     */
    private String price;
    private String quatity;
    private String comments;
    private String tp_cost;
    private String airtime_cost;
    private String commision_cost;
    private String water_cost;
    private String load_cost;
    private String date_created;
    
    /**
     * Leaves every field null, so a record built this way must be filled through the setters
     * before its getters return anything but null.
     */
    public Storedata(){
    
    }
    /**
     * Arguments are assigned by position, and all twelve are Strings, so swapping two of them
     * still compiles and puts values in the wrong fields. Callers must keep this exact order,
     * ending with date_created.
     */
    public Storedata(String id, String code, String crop, String price, String quatity, String comments,
                     String tp_cost, String airtime_cost, String commision_cost, String water_cost, String load_cost,
                     String date_created) {
        this.id = id;
        this.code = code;
        this.crop = crop;
        this.price = price;
        this.quatity = quatity;
        this.comments = comments;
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
