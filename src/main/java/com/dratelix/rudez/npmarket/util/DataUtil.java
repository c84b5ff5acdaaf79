/*
 * Two static helpers. One copies an object's fields into a map keyed by field name, and the other
 * maps a menu code string to a drawable resource id. Both are stateless.
 */
package com.dratelix.rudez.npmarket.util;

import com.dratelix.rudez.npmarket.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class DataUtil {
    //实体类转Map
    public static Map<String, Object> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, Object> map = new HashMap<>();

        Class<?> clazz = obj.getClass();

        for (Field field : clazz.getDeclaredFields()) {
            // Makes private fields readable; without this, field.get throws IllegalAccessException
            // for them.
            field.setAccessible(true);
            String fieldName = field.getName();
            Object value = field.get(obj);
            map.put(fieldName, value);
        }

        return map;
    }

    /**
     * Returns 0 for any code not listed, which no real Android resource id uses, so callers can
     * treat 0 as no icon. A null code throws NullPointerException, because a switch on a String
     * calls hashCode.
     */
    public static int menuList(String code) {
        int pic = 0;
        switch (code) {
            case "app_resource_apply_record":
                pic = R.mipmap.m_resouce;
                break;
            case "app_patrol_management":
                pic = R.mipmap.m_xj;
                break;
            case "app_video_monitor":
                pic = R.mipmap.m_app_video_monitor;
                break;
            case "app_channel_monitor":
                pic = R.mipmap.m_tdbj;
                break;
            case "app_statistic":
                pic = R.mipmap.m_yqtj;
                break;
            case "app_disinfection":
                pic = R.mipmap.m_xdxs;
                break;
            case "app_product_price":
                pic = R.mipmap.m_price;
                break;
            case "app_attendance_management":
                pic = R.mipmap.m_app_attendance_managemen;
                break;

            case "app_work_management":
                pic = R.mipmap.m_work;
                break;
            case "app_repair_management":
                pic = R.mipmap.m_repear;
                break;
            case "app_yq_data":
                pic = R.mipmap.m_app_yq_data;
                break;
            case "app_safe_data":
                pic = R.mipmap.m_app_safe_data;
                break;
            case "app_penalty_management":
                pic = R.mipmap.m_app_penalty_management;
                break;
            case "app_inspector_inside":
                pic = R.mipmap.m_app_inspector_inside;
                break;
            case "app_inspector_outside":
                pic = R.mipmap.m_app_inspector_outside;
                break;
            case "app_inspector_coming":
                pic = R.mipmap.m_app_inspector_coming;
                break;
            case "app_give_alarm":
                pic = R.mipmap.m_app_give_alarm;
                break;
            case "app_fee_management":
                pic = R.mipmap.m_app_fee_management;
                break;
            case "app_producat_traceability":
                pic = R.mipmap.m_app_producat_traceability;
                break;
            case "app_market_quotation":
                pic = R.mipmap.m_app_market_quotation;
                break;
        }
        return pic;
    }
}
