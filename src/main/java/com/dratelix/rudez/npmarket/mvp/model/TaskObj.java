package com.dratelix.rudez.npmarket.mvp.model;

import java.util.List;

/**
 * 任务实体
 */
public class TaskObj {
    //未领取
    public List<TaskGoodsObj> unCollectList;
    //已领取
    public List<TaskGoodsObj> collectList;
}
