/*
 * Holds one warning message in fields with getters and setters, and defines value equality over
 * all eight fields, so copies with the same content count as equal in sets and as map keys.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class WarningMsgs {
    //告警id
    public String Id;
    //状态[1未处理 2已阅]
    public String state;
    //标题
    public String title;
    //内容
    public String content;
    //告警时间
    public String createdDate;

    /**
     * Included in equals and hashCode, like the other seven fields.
     */
    public String realType;

    public String alarmLevel;

    public String DateStamp;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // Uses instanceof rather than getClass, so a subclass instance can equal a WarningMsgs; a
        // null obj fails this test and returns false.
        if (obj instanceof WarningMsgs) {

            WarningMsgs other = (WarningMsgs) obj;
            // Each field is compared null-safely through its getter: two nulls match, a null and a
            // value do not, and otherwise String.equals decides.
            return ((this.getId() == null) ? (other.getId() == null) : this.getId()
                    .equals(other.getId()))
                    && ((this.getState() == null) ? (other.getState() == null) : this.getState()
                    .equals(other.getState()))
                    && ((this.getTitle() == null) ? (other.getTitle() == null) : this.getTitle()
                    .equals(other.getTitle()))
                    && ((this.getContent() == null) ? (other.getContent() == null) : this.getContent()
                    .equals(other.getContent()))
                    && ((this.getCreatedDate() == null) ? (other.getCreatedDate() == null) : this.getCreatedDate()
                    .equals(other.getCreatedDate()))
                    && ((this.getRealType() == null) ? (other.getRealType() == null) : this.getRealType()
                    .equals(other.getRealType()))
                    && ((this.getAlarmLevel() == null) ? (other.getAlarmLevel() == null) : this.getAlarmLevel()
                    .equals(other.getAlarmLevel()))
                    && ((this.getDateStamp() == null) ? (other.getDateStamp() == null) : this.getDateStamp()
                    .equals(other.getDateStamp()));
        }
        return false;
    }



    @Override
    public int hashCode() {
        // Folds the same eight fields as equals, in the same order, so equal objects get equal
        // hashes; a null field adds 0.
        int PRIME = 31;
        int result = 0;
        // Example: with only DateStamp set to "a" the result is 97; with only alarmLevel set to
        // "a" it is 97*31 = 3007, since one more multiply by 31 follows. Overflow wraps, as int
        // arithmetic does.
        result = PRIME * result + ((this.getId() == null) ? 0 : this.getId().hashCode());
        result = PRIME * result + ((this.getState() == null) ? 0 : this.getState().hashCode());
        result = PRIME * result + ((this.getTitle() == null) ? 0 : this.getTitle().hashCode());
        result = PRIME * result + ((this.getContent() == null) ? 0 : this.getContent().hashCode());
        result = PRIME * result + ((this.getCreatedDate() == null) ? 0 : this.getCreatedDate().hashCode());
        result = PRIME * result + ((this.getRealType() == null) ? 0 : this.getRealType().hashCode());
        result = PRIME * result + ((this.getAlarmLevel() == null) ? 0 : this.getAlarmLevel().hashCode());
        result = PRIME * result + ((this.getDateStamp() == null) ? 0 : this.getDateStamp().hashCode());

        return result;
    }

    public String getId() {
        return Id;
    }

    /**
     * Like every setter here, changing Id after the object is placed in a hash set or used as a
     * map key changes its hash, so it may no longer be found there.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(String alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getDateStamp() {
        return DateStamp;
    }

    public void setDateStamp(String dateStamp) {
        DateStamp = dateStamp;
    }
}
