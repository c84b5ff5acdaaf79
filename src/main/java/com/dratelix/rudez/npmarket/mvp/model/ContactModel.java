/*
 * A contact entry whose sort key is taken from the first letter of the staff name when it is
 * built, so it can be grouped or indexed by letter.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.dratelix.rudez.npmarket.widgit.wavesidebar.FirstLetterUtil;

public class ContactModel {
    /**
     * id : 34
     * deptName : 个体部
     * type : 市场人员
     * duty : 个体部主管
     * dutyShift : 领导班子
     */

    public int id;
    public String staffId;
    public String staffName;
    public String deptName;
    public String contactNumber;
    public String type;
    public String duty;
    public String dutyShift;
    public String key;
    /**
     * key is set once, here, from the name passed in. Later changes to staffName do not update it,
     * and every other field stays at its default.
     */
    public ContactModel(String name){
        key = FirstLetterUtil.getFirstLetter(name);
        staffName = name;
    }

    public String getKey(){
        return key;
    }

    public String getStaffName(){
        return staffName;
    }
}
