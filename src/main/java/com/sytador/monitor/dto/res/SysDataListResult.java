/*
 * Holds four values in a mutable bean behind getters and setters. Its fields have package access,
 * so classes in this package can read or write them directly, skipping the accessors.
 */
package com.sytador.monitor.dto.res;

public class SysDataListResult {
    int Id;
    String CreaterName;
    int Result;
    String CompleteTime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String createrName) {
        CreaterName = createrName;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

}
