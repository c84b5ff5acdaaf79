/*
 * Department tree for an expandable list, like DepObj, but the top level carries parentId instead
 * of num. Parent rows report item type 0 and children report item type 1.
 */
package com.dratelix.rudez.npmarket.mvp.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DepObjs extends AbstractExpandableItem<DepObjs.DepObj1> implements MultiItemEntity {

    /**
     * id : 0
     * deptId : 0
     * deptName : string
     * parentId : 0
     * children : [{"deptId":"0","deptName":"string","id":0,"num":0}]
     */

    public int id;
    public String deptId;
    public String deptName;
    public String parentId;
    public List<DepObj1> children;

    /**
     * Returns a fixed 0, so each instance is treated as a top-level expandable group.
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
     * This child row is a non-static inner class tied to its outer DepObjs. Its item type of 1
     * sets it apart from the parent's 0.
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
