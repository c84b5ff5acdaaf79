/*
 * Keeps two lists in one shared instance that getChildrenList creates on its first call:
 * inspection objects, each holding its own list of standards, and record objects built from an id,
 * name, type and responses. Callers fill the lists with the add methods, then replace, insert or
 * remove entries by index. Single adds go to the front and bulk adds go to the end. Set, get and
 * remove need the position to exist already, since they throw on an out-of-range index. removeAll
 * empties both lists between uses.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.mvp.model.polling.InspectRecordObjectList;
import com.dratelix.rudez.npmarket.mvp.model.polling.RecordStandardResponses;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectObjectList;
import com.dratelix.rudez.npmarket.mvp.model.pollingtem.InspectStandards;

import java.util.ArrayList;
import java.util.List;

public class ChildrenList {
    public static ChildrenList childrenList;
    public  List<InspectObjectList> inspectObjectLists = new ArrayList<>();;
    public List<InspectRecordObjectList> standardLists = new ArrayList<>();;

    public void setStandardList(int postion,InspectObjectList inspectObjectList) {
        // A null object is skipped, so the entry at that position stays as it was.
        if (inspectObjectList != null){
            inspectObjectLists.set(postion,inspectObjectList);
        }
    }

    public void addOne(int insp_postion,InspectStandards inspectStandards) {
        // Inserts at index 0 of that object's standards, so the newest standard is listed first.
        inspectObjectLists.get(insp_postion).getInspectStandards().add(0,inspectStandards);
    }

    public void addOneObject(InspectObjectList standardList) {
        inspectObjectLists.add(0, standardList);
    }

    public void addAllObject(List<InspectObjectList> standardList) {
        inspectObjectLists.addAll(standardList);
    }

    public void removeObjectAll() {
        // Removing a list from itself empties it, because every element is found in the argument.
        inspectObjectLists.removeAll(inspectObjectLists);
    }

    public void removeOne(int postion) {
        standardLists.remove(postion);
    }

    public void removeObjectOne(int postion) {
        inspectObjectLists.remove(postion);
    }

    public void setStandardList(int postion,String inspectObjectId,String inspectObjectName,String inspectObjectType,List<RecordStandardResponses> dataLists) {
        InspectRecordObjectList  inspectRecordObjectList = new InspectRecordObjectList();
        inspectRecordObjectList.setInspectObjectId(inspectObjectId);
        inspectRecordObjectList.setInspectObjectName(inspectObjectName);
        inspectRecordObjectList.setInspectObjectType(inspectObjectType);
        // With null dataLists the new record keeps whatever responses its constructor gave it, and
        // it still replaces the entry at postion.
        if ( dataLists != null) {
            inspectRecordObjectList.setRecordStandardResponses(dataLists);
        }
        standardLists.set(postion,inspectRecordObjectList);
    }

    public void addOne(InspectRecordObjectList standardList) {
        standardLists.add(0, standardList);
    }
    public void remove(int insp_postion,int postion) {
        // Removes standard postion from object insp_postion; both indexes must exist in their
        // lists.
        inspectObjectLists.get(insp_postion).getInspectStandards().remove(postion);
    }

    public void addAll(List<InspectRecordObjectList> standardList) {
        standardLists.addAll(standardList);
    }

    public void removeAll() {
        //标准数据
        inspectObjectLists.removeAll(inspectObjectLists);
        // Calling clear after removeAll leaves the list empty either way.
        inspectObjectLists.clear();
        //记录标准数据
        standardLists.removeAll(standardLists);
        standardLists.clear();
    }

    public static ChildrenList getChildrenList() {
        if (childrenList == null) {
            childrenList = new ChildrenList();
        }
        return childrenList;
    }
}
