/*
 * Keeps a schedule's name, its Start and End, and the up and down clock values with their types as
 * package-access strings with getters and setters.
 */
package com.sytador.monitor.dto.res;

public class WorkScheduleDetailResult {
     /**
      * The fields have no access modifier, so classes in this package can read and change them
      * directly without the setters. All are Strings and start as null.
      */
     String UpClock;
    String UpType;
    String DownClock;
    String DownType;
    String ScheduleName;
    String Start;
    String End;

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String end) {
        End = end;
    }

    public String getUpClock() {
        return UpClock;
    }

    public void setUpClock(String upClock) {
        UpClock = upClock;
    }

    public String getUpType() {
        return UpType;
    }

    public void setUpType(String upType) {
        UpType = upType;
    }

    public String getDownClock() {
        return DownClock;
    }

    public void setDownClock(String downClock) {
        DownClock = downClock;
    }

    public String getDownType() {
        return DownType;
    }

    public void setDownType(String downType) {
        DownType = downType;
    }

    public String getScheduleName() {
        return ScheduleName;
    }

    public void setScheduleName(String scheduleName) {
        ScheduleName = scheduleName;
    }
}
