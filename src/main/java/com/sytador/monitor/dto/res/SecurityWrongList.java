/*
 * Response model for one scored item: a label, a double score, a double value and a completion
 * time string.
 */
package com.sytador.monitor.dto.res;

public class SecurityWrongList {
    private String Label;
    private double Score;
    private String CompleteTime;

    /**
     * Value and Score are separate doubles that are both 0.0 when unset, and nothing here relates
     * one to the other.
     */
    private double Value;

    public void setLabel(String Label) {
        this.Label = Label;
    }

    public String getLabel() {
        return Label;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public double getScore() {
        return Score;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public double getValue() {
        return Value;
    }

    public void setValue(double value) {
        Value = value;
    }
}
