package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class WarningMsgObj {
    /**
     * total : 2
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;
    public List<WarningMsg> records;

    /**
     * A new instance starts with state "1", unhandled, unless the data supplies another value.
     */
    public static class WarningMsg {
        //告警id
        public String Id;
        //状态[1未处理 2已阅]
        public String state = "1";
        //标题
        public String title;
        //内容
        public String content;
        //告警时间
        public String createdDate;
        //类型
        public String AlarmSource;
        //等级
        public String AlarmLevel;
        //数据
        public String AlarmValue;
        //事件
        public String TimeTicks;
    }
}
