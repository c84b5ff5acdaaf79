/*
 * A two-level department tree for an expandable multi-type list. The top-level item reports level
 * 0 and item type 0, and its children report item type 1 so the adapter can pick a different
 * layout for them.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DepObj extends AbstractExpandableItem<DepObj.DepObj1> implements MultiItemEntity {

    /**
     * id : 0
     * deptId : 0
     * deptName : 0
     * num : 0
     * children : [{"id":0,"deptId":"0","deptName":"0","num":0}]
     */

    public int id;
    public String deptId;
    public String deptName;
    public int num;
    public List<DepObj1> children;

    /**
     * Every instance reports level 0, so this class is always used as the top, expandable level.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to an outer DepObj; its
     * type 1 marks it as a child row.
     */
    public class DepObj1 implements MultiItemEntity {
        /**
         * id : 0
         * deptId : 0
         * deptName : 0
         * num : 0
         */

        public int id;
        public String deptId;
        public String deptName;
        public int num;

        @Override
        public int getItemType() {
            return 1;
        }
    }

}
