/*
 * Serializable holder of a user's int ID and text name, phone, state, department and post name,
 * with getters and setters and no checks.
 */
package com.sytador.monitor.model;

import java.io.Serializable;

/**
 * 用户 (/AllList/UserList, /WF_WorkFlow/GetNextUser)
 */
public class User implements Serializable {
    /**
     * Defaults to 0 when it is never set, which MiscUtil.empty(int) treats as empty.
     */
    private int ID;
    private String Name;
    private String Phone;
    /**
     * State is text, and its values are not interpreted here.
     */
    private String State;
    private String DeptName;
    private String PostName;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getPostName() {
        return PostName;
    }

    public void setPostName(String postName) {
        PostName = postName;
    }
}
