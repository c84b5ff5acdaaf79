/*
 * Response model for one question option. It holds a title, an option type (Radio for single
 * choice, CheckBox for multiple choice, Input for free text), a Range string, and integer Min and
 * Max bounds.
 */
package com.sytador.monitor.dto.res;

public class Option {
    /**
     * 选项标题
     */
    private String Title;

    /**
     * 选项类型(Radio:单选,CheckBox:多选,Input:输入)
     */
    private String OptionType;

    /**
     * 选项范围
     */
    private String Range;

    /**
     * 选项开始
     */
    private int Min;

    /**
     * 选项结束
     */
    private int Max;

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public void setOptionType(String OptionType) {
        this.OptionType = OptionType;
    }

    public String getOptionType() {
        return OptionType;
    }

    public void setRange(String Range) {
        this.Range = Range;
    }

    public String getRange() {
        return Range;
    }

    /**
     * Min and Max are primitive ints, so both read 0 when unset, and nothing here enforces that
     * Min is at most Max.
     */
    public void setMin(int Min) {
        this.Min = Min;
    }

    public int getMin() {
        return Min;
    }

    public void setMax(int Max) {
        this.Max = Max;
    }

    public int getMax() {
        return Max;
    }
}
