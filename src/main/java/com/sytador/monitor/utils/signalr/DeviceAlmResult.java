/*
 * Holds one device alarm record, with its ten string fields named after the keys in the sample
 * above. Every getter returns its field as stored, except getDateStamp, which passes the raw stamp
 * through MiscUtil.formatDate on each read. equals and hashCode both go through the getters in the
 * same order, so they see the same values.
 */
package com.sytador.monitor.utils.signalr;

import com.sytador.monitor.utils.MiscUtil;

/**
 * 功能：设备告警信息解析bean
 * AlarmGuid : 32b52365-48bb-444c-895a-60dd784464cc
 * Guid : aac1e014-a25a-4fb9-833e-7fefa225e030
 * TimeTicks : 201710301723214939
 * AlarmLevel : Low
 * VariableName : PLCXCDZ1
 * AlarmDesc : Target value:1, Current value:0
 * DateStamp : /Date(1509359001630)/
 * AlarmVariable : aac1e014a25a4fb9833e7fefa225e030
 * AlarmSource : IO
 * AlarmValue : 0
 */

public class DeviceAlmResult {

    /**
     * The capitalised field names keep the exact spelling of the record keys. Renaming a field
     * breaks any code that matches fields by name.
     */
    private String AlarmGuid;

    private String Guid;
    /**
     * 时间戳
     * 201710301723214939
     * 应该从左往右 年月日时分秒 毫秒
     */
    public String TimeTicks;

    private String AlarmLevel;
    private String VariableName;
    private String AlarmDesc;
    /**
     * "/Date(1509369220564)/"
     */
    public String DateStamp;
    private String AlarmVariable;
    private String AlarmSource;
    private String AlarmValue;

    public String getAlarmLevel() {
        return AlarmLevel;
    }

    public void setAlarmLevel(String AlarmLevel) {
        this.AlarmLevel = AlarmLevel;
    }

    /**
     * Returns the raw ticks string as stored, with no formatting, unlike getDateStamp.
     */
    public String getTimeTicks() {
        return TimeTicks;
    }

    public void setTimeTicks(String TimeTicks) {
        this.TimeTicks = TimeTicks;
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String Guid) {
        this.Guid = Guid;
    }

    public String getAlarmValue() {
        return AlarmValue;
    }

    public void setAlarmValue(String AlarmValue) {
        this.AlarmValue = AlarmValue;
    }

    public String getAlarmSource() {
        return AlarmSource;
    }

    public void setAlarmSource(String AlarmSource) {
        this.AlarmSource = AlarmSource;
    }

    public String getAlarmDesc() {
        return AlarmDesc;
    }

    public void setAlarmDesc(String AlarmDesc) {
        this.AlarmDesc = AlarmDesc;
    }

    /**
     * IO模块 变量名称
     */
    public String getVariableName() {
        return VariableName;
    }

    public void setVariableName(String VariableName) {
        this.VariableName = VariableName;
    }

    /**
     * 时间戳 需要调用函数格式化
     */
    public String getDateStamp() {
        // Formats on every call and does not cache the result. Callers therefore always get the
        // formatted form, never the stored raw text.
        return MiscUtil.formatDate(DateStamp);
    }

    /**
     * Pass the raw stamp here. Feeding this setter the result of getDateStamp would send already
     * formatted text back through formatDate.
     */
    public void setDateStamp(String DateStamp) {
        this.DateStamp = DateStamp;
    }

    public String getAlarmGuid() {
        return AlarmGuid;
    }

    public void setAlarmGuid(String AlarmGuid) {
        this.AlarmGuid = AlarmGuid;
    }

    public String getAlarmVariable() {
        return AlarmVariable;
    }

    public void setAlarmVariable(String AlarmVariable) {
        this.AlarmVariable = AlarmVariable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test also accepts subclasses. A null argument fails here, before any
        // getter runs.
        if (!(o instanceof DeviceAlmResult)) return false;

        DeviceAlmResult bean = (DeviceAlmResult) o;

        // Each check treats two nulls as equal. A null against a non-null value counts as
        // different.
        if (getAlarmGuid() != null ? !getAlarmGuid().equals(bean.getAlarmGuid()) : bean.getAlarmGuid() != null)
            return false;
        if (getGuid() != null ? !getGuid().equals(bean.getGuid()) : bean.getGuid() != null) return false;
        if (getAlarmLevel() != null ? !getAlarmLevel().equals(bean.getAlarmLevel()) : bean.getAlarmLevel() != null)
            return false;
        if (getTimeTicks() != null ? !getTimeTicks().equals(bean.getTimeTicks()) : bean.getTimeTicks() != null)
            return false;
        if (getAlarmVariable() != null ? !getAlarmVariable().equals(bean.getAlarmVariable()) : bean.getAlarmVariable() != null)
            return false;
        if (getVariableName() != null ? !getVariableName().equals(bean.getVariableName()) : bean.getVariableName() != null)
            return false;
        if (getAlarmDesc() != null ? !getAlarmDesc().equals(bean.getAlarmDesc()) : bean.getAlarmDesc() != null)
            return false;
        // This compares the formatted output of both stamps, not the raw fields. Two different raw
        // stamps that format to the same text count as equal here.
        if (getDateStamp() != null ? !getDateStamp().equals(bean.getDateStamp()) : bean.getDateStamp() != null)
            return false;
        if (getAlarmValue() != null ? !getAlarmValue().equals(bean.getAlarmValue()) : bean.getAlarmValue() != null)
            return false;
        // The last field decides the result directly, so all ten fields must match for equals to
        // return true.
        return getAlarmSource() != null ? getAlarmSource().equals(bean.getAlarmSource()) : bean.getAlarmSource() == null;

    }

    @Override
    public int hashCode() {
        // Each step works as result = 31 * previous + fieldHash, and a null field adds 0. For
        // example, if AlarmGuid hashes to h and Guid is null, result is 31 * h after the second
        // line. Overflow simply wraps around in int arithmetic.
        int result = getAlarmGuid() != null ? getAlarmGuid().hashCode() : 0;
        result = 31 * result + (getGuid() != null ? getGuid().hashCode() : 0);
        result = 31 * result + (getAlarmLevel() != null ? getAlarmLevel().hashCode() : 0);
        result = 31 * result + (getTimeTicks() != null ? getTimeTicks().hashCode() : 0);
        result = 31 * result + (getAlarmVariable() != null ? getAlarmVariable().hashCode() : 0);
        result = 31 * result + (getVariableName() != null ? getVariableName().hashCode() : 0);
        result = 31 * result + (getAlarmDesc() != null ? getAlarmDesc().hashCode() : 0);
        // This uses the formatted stamp, matching equals, so objects that are equal always produce
        // the same hash.
        result = 31 * result + (getDateStamp() != null ? getDateStamp().hashCode() : 0);
        result = 31 * result + (getAlarmValue() != null ? getAlarmValue().hashCode() : 0);
        result = 31 * result + (getAlarmSource() != null ? getAlarmSource().hashCode() : 0);
        return result;
    }
}
