/*
 * Holds one process-wide list of text entries, created on the first getContentList call and edited
 * by position. Set or remove with an index outside the list throws IndexOutOfBoundsException, and
 * removeAll empties the list.
 */
package com.dratelix.rudez.npmarket.util;

import java.util.ArrayList;
import java.util.List;

public class PollingContentList {
    public static PollingContentList childrenList;

    public List<String> standardLists = new ArrayList<>();

    public void setContentList(int pos,String content){
        standardLists.set(pos,content);
    }
    public void addContentList(String content){
        standardLists.add(content);
    }
    public void removeContentList(int pos){
        standardLists.remove(pos);
    }
    public void removeAll(){
        standardLists.removeAll(standardLists);
    }

    public static PollingContentList getContentList(){
        if (childrenList == null){
            childrenList = new PollingContentList();
        }

        return childrenList;
    }
}
