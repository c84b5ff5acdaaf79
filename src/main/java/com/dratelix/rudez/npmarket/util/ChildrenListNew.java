/*
 * Holds, in one shared instance created on the first getChildrenList call, a list of inspection
 * objects with their standards and a list of record objects, changed by index-based set, insert
 * and remove calls. Unlike ChildrenList, both setStandardList methods store what they are given as
 * it is, including null values. addObject replaces the whole object list with a single entry.
 * Single inserts go to the front and bulk adds go to the end, and removeAll empties both lists.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.mvp.model.polling.InspectRecordObjectList;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectObjectList;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;

import java.util.ArrayList;
import java.util.List;

public class ChildrenListNew {
    public static ChildrenListNew childrenList;
    public  List<InspectObjectList> inspectObjectLists = new ArrayList<>();;
    public List<InspectRecordObjectList> standardLists = new ArrayList<>();;

    public void setStandardList(int postion,InspectObjectList inspectObjectList) {
        // Stores the argument even when it is null; the position must already exist, or set
        // throws.
        inspectObjectLists.set(postion,inspectObjectList);
    }
    public void addOne(int insp_postion,InspectStandards inspectStandards) {
        inspectObjectLists.get(insp_postion).getInspectStandards().add(0,inspectStandards);
    }



    public void setStandardList(int postion,String inspectObjectId,String inspectObjectName,String inspectObjectType,List<RecordStandardResponses> dataLists) {
        InspectRecordObjectList  inspectRecordObjectList = new InspectRecordObjectList();
        inspectRecordObjectList.setInspectObjectId(inspectObjectId);
        inspectRecordObjectList.setInspectObjectName(inspectObjectName);
        inspectRecordObjectList.setInspectObjectType(inspectObjectType);
        // dataLists is passed on even when null, whereas ChildrenList skips this call.
        inspectRecordObjectList.setRecordStandardResponses(dataLists);
        standardLists.set(postion,inspectRecordObjectList);
    }

    public void addOne(InspectRecordObjectList standardList) {
        standardLists.add(0, standardList);
    }
    public void remove(int insp_postion,int postion) {
        inspectObjectLists.get(insp_postion).getInspectStandards().remove(postion);
    }

    public void addAll(List<InspectRecordObjectList> standardList) {
        standardLists.addAll(standardList);
    }

    public void removeAll() {
        //标准数据
        inspectObjectLists.removeAll(inspectObjectLists);
        // Calling clear after removeAll leaves the object list empty either way.
        inspectObjectLists.clear();
        //记录标准数据
        standardLists.removeAll(standardLists);
        standardLists.clear();

    }

    public void addOneObject(InspectObjectList standardList) {
        inspectObjectLists.add(0, standardList);
    }

    public void addObject(InspectObjectList standardList) {
        // Clears first, so afterwards the list holds only this object; for example, three entries
        // become one.
        inspectObjectLists.clear();
        inspectObjectLists.add(0, standardList);
    }

    public void addAllObject(List<InspectObjectList> standardList) {
        inspectObjectLists.addAll(standardList);
    }

    public void removeObjectAll() {
        // Removing the list from itself empties it.
        inspectObjectLists.removeAll(inspectObjectLists);
    }

    public void removeObjectOne(int postion) {
        inspectObjectLists.remove(postion);
    }

    /**
     * Later calls return the same instance, so data added by one caller is seen by every later
     * caller until removeAll.
     */
    public static ChildrenListNew getChildrenList() {
        if (childrenList == null) {
            childrenList = new ChildrenListNew();
        }
        return childrenList;
    }
}
