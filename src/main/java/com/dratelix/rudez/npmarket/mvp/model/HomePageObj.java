/*
 * Holds the home page data: the manager-assistant counters, the applet list, the banners and the
 * to-do tasks.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

public class HomePageObj {

    /**
     * manageAssistantList : {"Rental":{"jobName":"租赁","dataCount":[3,1]},"Price":{"jobName":"计价","dataCount":[3,1]},"Food":{"jobName":"食品安全","dataCount":[2,1]},"Inspect":{"jobName":"巡查","dataCount":[3,1]},"Repair":{"jobName":"报修","dataCount":[1,1]},"Eletric":{"jobName":"用电","dataCount":[1,1]},"Resource":{"jobName":"资源","dataCount":[1,1]}}
     */

    public ManagerAssObj manageAssistantList;
    /**
     * These lists reuse AppletModel and GTask, so the home page shares one shape with the screens
     * that use those models.
     */
    public List<AppletModel> applicationList;
    public List<BannerObj> bannerList;
    public List<GTask> todoList;


    /**
     * This non-static inner class is tied to an outer HomePageObj. Its fields are the same as
     * NoticeMsgObj.NoticeMsg, which lets a banner carry a notice.
     */
    public class BannerObj {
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
