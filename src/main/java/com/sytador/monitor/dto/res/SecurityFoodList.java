/*
 * Response model for one food test record: integer ID, creator name, gear number, trade name,
 * producer, a result string, test name and date, a double score and a completion time. Every value
 * except Id and Score is a string held as received, so dates and results are neither parsed nor
 * checked here.
 */
package com.sytador.monitor.dto.res;

public class SecurityFoodList {
    /**
     * 标识
     */
    private int Id;

    /**
     * 创建者姓名
     */
    private String CreaterName;

    /**
     * 分档编号
     */
    private String GearNumber;

    /**
     * 商品名
     */
    private String TradeName;

    /**
     * 生产商
     */
    private String Producer;

    /**
     * 结果
     */
    private String Result;

    /**
     * 检测名称
     */
    private String TestName;

    /**
     * 检测时间
     */
    private String TestDate;

    /**
     * 分数
     */
    private double Score;

    /**
     * 完成时间
     */
    private String CompleteTime;

    /**
     * Id is a primitive int, so an unset ID reads 0.
     */
    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setGearNumber(String GearNumber) {
        this.GearNumber = GearNumber;
    }

    public String getGearNumber() {
        return GearNumber;
    }

    public void setTradeName(String TradeName) {
        this.TradeName = TradeName;
    }

    public String getTradeName() {
        return TradeName;
    }

    public void setProducer(String Producer) {
        this.Producer = Producer;
    }

    public String getProducer() {
        return Producer;
    }

    /**
     * Result is free text separate from Score, and nothing here derives one from the other.
     */
    public void setResult(String Result) {
        this.Result = Result;
    }

    public String getResult() {
        return Result;
    }

    public void setTestName(String TestName) {
        this.TestName = TestName;
    }

    public String getTestName() {
        return TestName;
    }

    /**
     * The test date stays a string, so comparing or sorting by it compares text, not dates.
     */
    public void setTestDate(String TestDate) {
        this.TestDate = TestDate;
    }

    public String getTestDate() {
        return TestDate;
    }

    /**
     * Score is a double, so a value like 87.5 keeps its fraction, and an unset score reads 0.0.
     */
    public void setScore(double Score) {
        this.Score = Score;
    }

    public double getScore() {
        return Score;
    }

    public void setCompleteTime(String CompleteTime) {
        this.CompleteTime = CompleteTime;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }
}
