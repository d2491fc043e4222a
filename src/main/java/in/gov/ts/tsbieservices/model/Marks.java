/*
 * Plain holder pairing a subject with its marks and result, all stored as strings.
 */
package in.gov.ts.tsbieservices.model;

public class Marks {
    public String subject;
    public String marks;
    public String result;

}
