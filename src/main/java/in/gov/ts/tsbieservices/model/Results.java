/*
 * Describes one exam-result row for Gson: a roll number, numbered yr1 slots 1 to 6 and yr2 slots 1
 * to 10, each with pc, mks and _result strings, plus overall result, cname, total and dist_name.
 * Each @SerializedName repeats its field name, so renaming a Java field keeps the JSON key
 * unchanged. Every field is a String, so numbers arrive as text, and a key missing from the JSON
 * leaves its field null.
 */
package in.gov.ts.tsbieservices.model;

import com.google.gson.annotations.SerializedName;

public class Results {

    @SerializedName("rollno")
    public String rollno;

    /**
     * Slots line up by index: yr1pc1, yr1mks1 and yr1pc1_result all share number 1, and the same
     * holds through 6.
     */
    @SerializedName("yr1pc1")
    public String yr1pc1;

    @SerializedName("yr1pc2")
    public String yr1pc2;

    @SerializedName("yr1pc3")
    public String yr1pc3;

    @SerializedName("yr1pc4")
    public String yr1pc4;

    @SerializedName("yr1pc5")
    public String yr1pc5;

    @SerializedName("yr1pc6")
    public String yr1pc6;

    @SerializedName("yr1mks1")
    public String yr1mks1;

    @SerializedName("yr1mks2")
    public String yr1mks2;

    @SerializedName("yr1mks3")
    public String yr1mks3;

    @SerializedName("yr1mks4")
    public String yr1mks4;

    @SerializedName("yr1mks5")
    public String yr1mks5;

    @SerializedName("yr1mks6")
    public String yr1mks6;

    @SerializedName("yr1pc1_result")
    public String yr1pc1_result;

    @SerializedName("yr1pc2_result")
    public String yr1pc2_result;

    @SerializedName("yr1pc3_result")
    public String yr1pc3_result;

    @SerializedName("yr1pc4_result")
    public String yr1pc4_result;

    @SerializedName("yr1pc5_result")
    public String yr1pc5_result;

    @SerializedName("yr1pc6_result")
    public String yr1pc6_result;

    /**
     * The yr2 group has ten numbered slots, against six in yr1, so any loop over both groups needs
     * separate bounds.
     */
    @SerializedName("yr2pc1")
    public String yr2pc1;

    @SerializedName("yr2pc2")
    public String yr2pc2;

    @SerializedName("yr2pc3")
    public String yr2pc3;

    @SerializedName("yr2pc4")
    public String yr2pc4;

    @SerializedName("yr2pc5")
    public String yr2pc5;

    @SerializedName("yr2pc6")
    public String yr2pc6;

    @SerializedName("yr2pc7")
    public String yr2pc7;

    @SerializedName("yr2pc8")
    public String yr2pc8;

    @SerializedName("yr2pc9")
    public String yr2pc9;

    @SerializedName("yr2pc10")
    public String yr2pc10;

    @SerializedName("yr2mks1")
    public String yr2mks1;

    @SerializedName("yr2mks2")
    public String yr2mks2;

    @SerializedName("yr2mks3")
    public String yr2mks3;

    @SerializedName("yr2mks4")
    public String yr2mks4;

    @SerializedName("yr2mks5")
    public String yr2mks5;

    @SerializedName("yr2mks6")
    public String yr2mks6;

    @SerializedName("yr2mks7")
    public String yr2mks7;

    @SerializedName("yr2mks8")
    public String yr2mks8;

    @SerializedName("yr2mks9")
    public String yr2mks9;

    @SerializedName("yr2mks10")
    public String yr2mks10;

    @SerializedName("yr2pc1_result")
    public String yr2pc1_result;

    @SerializedName("yr2pc2_result")
    public String yr2pc2_result;

    @SerializedName("yr2pc3_result")
    public String yr2pc3_result;

    @SerializedName("yr2pc4_result")
    public String yr2pc4_result;

    @SerializedName("yr2pc5_result")
    public String yr2pc5_result;

    @SerializedName("yr2pc6_result")
    public String yr2pc6_result;

    @SerializedName("yr2pc7_result")
    public String yr2pc7_result;

    @SerializedName("yr2pc8_result")
    public String yr2pc8_result;

    @SerializedName("yr2pc9_result")
    public String yr2pc9_result;

    @SerializedName("yr2pc10_result")
    public String yr2pc10_result;

    /**
     * A single overall value, kept apart from the per-slot _result fields.
     */
    @SerializedName("result")
    public String result;

    @SerializedName("cname")
    public String cname;

    /**
     * Held as text like every other field; parse it before doing arithmetic, since nothing here
     * enforces a numeric type.
     */
    @SerializedName("total")
    public String total;

    @SerializedName("dist_name")
    public String dist_name;
}
