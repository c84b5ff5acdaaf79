/*
 * Treats a null list or one without elements as empty.
 */
package com.dratelix.rudez.npmarket.util;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List list){
        return list == null || list.size() <= 0;
    }
}
