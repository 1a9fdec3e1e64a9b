/*
 * Gson target for a location lookup reply: place names, codes, network strings, coordinates and a
 * status. Each field is private, filled only from its annotated key or through its setter, and
 * returned unchanged by its getter. Nothing is parsed or checked, so every value is exactly what
 * the payload sent, or null.
 */
package media.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoLocation {
    /**
     * The key "as" fills asNumber, and the value stays a String.
     */
    @Expose
    @SerializedName("as")
    private String asNumber;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("isp")
    private String isp;
    /**
     * lat and lon are boxed Double, so an absent key leaves null and unboxing into a double throws
     * NullPointerException. A sent 0.0 comes through as 0.0, distinct from null.
     */
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lon")
    private Double lon;
    @Expose
    @SerializedName("org")
    private String org;
    @Expose
    @SerializedName("query")
    private String query;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("regionName")
    private String regionName;
    /**
     * status is free text from the payload. The class does not interpret it, so callers decide
     * which value means success.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("zip")
    private String zip;

    public String getAsNumber() {
        return asNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIsp() {
        return isp;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getOrg() {
        return org;
    }

    public String getQuery() {
        return query;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStatus() {
        return status;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getZip() {
        return zip;
    }

    /**
     * The setters assign without checks, so any String, or null, replaces the stored value.
     */
    public void setAsNumber(String str) {
        asNumber = str;
    }

    public void setCity(String str) {
        city = str;
    }

    public void setCountry(String str) {
        country = str;
    }

    public void setCountryCode(String str) {
        countryCode = str;
    }

    public void setIsp(String str) {
        isp = str;
    }

    public void setLat(Double d) {
        lat = d;
    }

    public void setLon(Double d) {
        lon = d;
    }

    public void setOrg(String str) {
        org = str;
    }

    public void setQuery(String str) {
        query = str;
    }

    public void setRegion(String str) {
        region = str;
    }

    public void setRegionName(String str) {
        regionName = str;
    }

    public void setStatus(String str) {
        status = str;
    }

    public void setTimezone(String str) {
        timezone = str;
    }

    public void setZip(String str) {
        zip = str;
    }
}
