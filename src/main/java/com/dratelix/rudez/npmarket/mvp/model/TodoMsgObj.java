package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

/**
 * 待办消息分页数据
 */
public class TodoMsgObj {

    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    /**
     * Taken as received; it is not worked out here from total and size.
     */
    public int pages;
    public List<TodoMsg> records;

    /**
     * All fields but id are strings, so dates and codes reach the caller unparsed.
     */
    public static class  TodoMsg{
        public int id;
        public String state;
        public String createdDate;
        public String groupDate;
        public String todoType;
        public String todoContent;
        public String applyUserName;
        public String applyUserPhone;
        public String businessId;
        public String url;
        public String applyUserDep;
        public String todoTypeName;
        public String applyDate;
    }
}
