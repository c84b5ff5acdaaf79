/*
 * Carries one work flow instance's detail as a plain mutable bean: its form, its times, its state
 * and its Node list. Every field is set and read through its own accessor pair, and nothing here
 * parses or validates the values.
 */
package com.sytador.monitor.dto.res;

import java.util.List;

public class WorkFlowDetail {
    private String Id;
    private String Number;
    private String FormName;
    /**
     * FormJson and FormValue are kept as raw strings that this class does not parse, so malformed
     * text is stored and returned unchanged.
     */
    private String FormJson;
    private String FormValue;
    /**
     * PlanCompleteTime, CompleteTime, CreateTime, InstanceTime and Duration are strings, so
     * comparing or subtracting them requires parsing by the caller.
     */
    private String PlanCompleteTime;
    private String CompleteTime;
    private String CreateTime;
    private String InstanceTime;
    private String CompleteType;
    private String Duration;
    private String Supervises;
    private String CreaterName;
    /**
     * State is an int and starts at 0, so an instance whose state was never set reads as 0.
     */
    private int State;
    /**
     * The node list is held by reference: the setter does not copy it and the getter returns the
     * same list, so a caller that edits it changes this detail.
     */
    private List<Node> NodeList;

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public String getPlanCompleteTime() {
        return PlanCompleteTime;
    }

    public void setPlanCompleteTime(String planCompleteTime) {
        PlanCompleteTime = planCompleteTime;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getFormName() {
        return FormName;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public String getFormJson() {
        return FormJson;
    }

    public void setFormJson(String formJson) {
        FormJson = formJson;
    }

    public String getFormValue() {
        return FormValue;
    }

    public void setFormValue(String formValue) {
        FormValue = formValue;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getInstanceTime() {
        return InstanceTime;
    }

    public void setInstanceTime(String instanceTime) {
        InstanceTime = instanceTime;
    }

    public String getDuration() {
        return Duration;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public String getCompleteType() {
        return CompleteType;
    }

    public void setCompleteType(String completeType) {
        CompleteType = completeType;
    }

    public String getSupervises() {
        return Supervises;
    }

    public void setSupervises(String supervises) {
        Supervises = supervises;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String createrName) {
        CreaterName = createrName;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public List<Node> getNodeList() {
        return NodeList;
    }

    public void setNodeList(List<Node> nodeList) {
        NodeList = nodeList;
    }
}
