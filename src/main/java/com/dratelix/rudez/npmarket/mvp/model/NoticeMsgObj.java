package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class NoticeMsgObj {

    /**
     * total : 1
     * size : 10
     * current : 1
     * searchCount : true
     * pages : 1
     */

    public int pages;
    /**
     * In the sample a page of size 10 holds the single record, so total and pages are both 1.
     */
    public int size;
    public boolean searchCount;
    public int total;
    public int current;
    /**
     * id : 1
     * noticeContent : 1234444
     * noticeTitle : 测试消息1
     * noticeTypeName : 系统推送
     * createdDate : 03月09日 09:18
     * createdBy : 系统消息
     * readStatus : Y
     * readingNum : 0
     */

    public List<NoticeMsg> records;

    /**
     * readStatus is a flag string, Y in the sample; readingNum is a plain count.
     */
    public static class NoticeMsg {
        public int id;
        public String noticeContent;
        public String noticeImgUrl;
        public String noticeTitle;
        public String noticeUrl;
        public String noticeTypeName;
        public String createdDate;
        public String createdBy;
        public String readStatus;
        public int readingNum;
    }
}
