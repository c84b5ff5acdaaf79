package com.dratelix.rudez.npmarket.mvp.model;

/**
 * Staff member details; dates such as entryDate stay as strings like 2018-01-11.
 */
public class ContractsDetailsObj {

    /**
     * id : 9
     * sex : 男
     * nativePlace : 山西
     * type :
     * certId :
     * education : 中等学历
     * political : 群众
     * national : 汉族
     * address :
     * entryDate : 2018-01-11
     * staffState : 在职
     * schoolName :
     * quitDate : 2019-03-10
     * deptName : 个体部
     * postName : 个体部副主管
     * descInfo :
     * educationName :
     * politicalName :
     * sexName :
     * staffStateName :
     */

    public int id;
    public String staffId;
    public String staffName;
    public String sex;
    public String nativePlace;
    public String political;
    public String certId;
    public String education;
    public String address;
    public String national;
    public String entryDate;
    public String staffState;
    public String schoolName;
    public String email;
    public String contactNumber;
    public String urgentContactNumber;
    public String urgentContactName;
    public String quitDate;
    public String deptName;
    public String postName;
    public String descInfo;

    /**
     * These *Name fields are separate labels; in the sample they are empty while sex, education
     * and so on hold text.
     */
    public String educationName;
    public String politicalName;
    public String sexName;
    public String staffStateName;
}
