/*
 * Wraps the app's REST endpoints as static calls. Each call turns its arguments into a parameter
 * map and hands that map, a relative path and the caller's callback to an HTTP helper, so results
 * arrive only through the callback. Every method except getMarketPrice goes through the object
 * returned by Xutils.getInstance(); getMarketPrice uses HttpXutils and that class's own callback
 * type. Many methods first copy the current token from PrefsHelper into the map under
 * "access_token", reading it at call time, so each request carries whatever token is stored at
 * that moment. Record paths are built from map entries, so those entries must be in the map before
 * the call.
 */
package com.dratelix.rudez.npmarket.http;

import android.text.TextUtils;

import com.dratelix.rudez.npmarket.commonmodel.prefs.PrefsHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields and only static methods, so nothing is shared here beyond the token that
 * PrefsHelper returns. Methods that take a map write into the caller's own map, not a copy, so
 * after the call the caller's map also holds "access_token" and keeps it if it is reused.
 */
public class HttpUtilNew {


    /**
     * Adds the two dates only when both are non-empty; otherwise neither is added and an empty map
     * is posted as JSON. For example, a set startDate with an empty endDate gives a body with no
     * date keys at all. No token is added by this method.
     */
    public static void getMarketPrice(String startDate, String endDate, HttpXutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so a null date is never put into the map.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        }
        HttpXutils.getInstance().postJson("price/getPriceInfoByWeekLocal", map, callBack);
    }

    /**
     * Passes the code with no token, unlike scan_point_by_code, which uses the same "qrHiddenCode"
     * key on a sibling path and adds "access_token".
     */
    public static void scan_object(String qrHiddenCode, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrHiddenCode", qrHiddenCode);
        Xutils.getInstance().get("qr-code/scan/object", map, callBack);
    }

    /**
     * Uses the key "hiddenCode" rather than the "qrHiddenCode" key that the other scan calls use.
     * No token is added.
     */
    public static void scan_url(String hiddenCode, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("hiddenCode", hiddenCode);
        Xutils.getInstance().get("qr-code/url", map, callBack);
    }

    public static void scan_point_by_code(String qrHiddenCode, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrHiddenCode", qrHiddenCode);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("qr-code/scan/point", map, callBack);
    }


    /**
     * The same value goes into the path and into the map under "id". For "A7" the path is
     * "qr-code/A7/objectdetail", with id=A7 also among the parameters. A null value produces the
     * text "null" in the path, because string concatenation does not throw.
     */
    public static void scan_point_by_id(String idOrHiddenCode, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", idOrHiddenCode);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("qr-code/" + idOrHiddenCode + "/objectdetail", map, callBack);
    }

    /**
     * Needs both the scanned code and an inspection record id. Neither is checked here, and
     * HashMap accepts null values, so a null goes into the map as given.
     */
    public static void scan_point(String qrHiddenCode, String inspectRecordId, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrHiddenCode", qrHiddenCode);
        map.put("inspectRecordId", inspectRecordId);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("qr-code/scan/record/point", map, callBack);
    }


    public static void scan_task(String qrHiddenCode, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("qrHiddenCode", qrHiddenCode);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("qr-code/scan/task", map, callBack);
    }




    /**
     * The path segment is read back from the map, so a null pointId throws NullPointerException at
     * toString before any request starts. For "15" the path is "inspect-point/detail/15".
     */
    public static void point_detail(String pointId, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", pointId);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-point/detail/" + map.get("id").toString(), map, callBack);
    }


    /**
     * The caller's map must hold a non-null "id"; otherwise toString throws before the request.
     * The id also stays in the map, so it is passed on as a parameter as well as forming
     * "inspect-point/simple/{id}/object".
     */
    public static void simple_object(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-point/simple/" + map.get("id").toString() + "/object", map, callBack);
    }


    public static void point_record_detail(String recordId, String qrcodeId, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("qrcodeId", qrcodeId);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/point/detail", map, callBack);
    }

    /**
     * Sends exactly the same three keys as point_record_detail; the only difference is the "/v2"
     * path.
     */
    public static void inspect_point_detail(String recordId, String qrcodeId, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        map.put("qrcodeId", qrcodeId);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/point/detail/v2", map, callBack);
    }

    /**
     * Puts a single value under "hiddenCodeOrId". Nothing here tells a hidden code from an id, so
     * the caller may pass either one unchanged.
     */
    public static void inspect_point_temp_detail(String hiddenCodeOrId, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("hiddenCodeOrId", hiddenCodeOrId);
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/point/temp/detail/v2", map, callBack);
    }


    /**
     * The caller chooses all query keys; this method adds only the token.
     */
    public static void point_record_detail_both(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/point/detail/both", map, callBack);
    }




    /**
     * Posts the caller's map as JSON and adds no token. The map goes to postJson exactly as the
     * caller built it.
     */
    public static void add_result(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("inspect-record/add/result", map, callBack);
    }


    /**
     * Unlike inspect_record_receive just below, this paging call adds no "access_token" before the
     * GET.
     */
    public static void inspect_record(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("inspect-record/page", map, callBack);
    }


    public static void inspect_record_receive(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/page/mytask", map, callBack);
    }


    /**
     * Fills the "{id}" placeholder in a template; with id 42 the URL is "inspect-record/42/team".
     * String.replace swaps every occurrence, and there is exactly one here. This is the only
     * method in the class that goes through putForm, and the id and token both stay in the map it
     * receives.
     */
    public static void inspect_record_by_id_tem(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        String url = "inspect-record/{id}/team".replace("{id}", map.get("id").toString());
        Xutils.getInstance().putForm(url, map, callBack);
    }

    /**
     * With id 9 this GETs "inspect-record/9"; a missing or null "id" throws NullPointerException
     * before Xutils is reached.
     */
    public static void inspect_record_by_id(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/" + map.get("id").toString(), map, callBack);
    }

    /**
     * Same id-in-path pattern as inspect_record_by_id, under "inspect-record/point/trace/".
     */
    public static void inspect_trace_by_id(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/point/trace/" + map.get("id").toString(), map, callBack);
    }


    /**
     * Although the path names a receive step, this is a GET like the lookups around it, with the
     * id both in the path and in the query map.
     */
    public static void inspect_receive(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/receive/" + map.get("id").toString(), map, callBack);
    }


    public static void inspect_category(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-category/list", map, callBack);
    }

    public static void inspect_standard(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-standard/list", map, callBack);
    }

    /**
     * Fetches one standard by the "id" entry; the list form is inspect_standard, which takes
     * filters instead.
     */
    public static void inspect_standard_byid(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-standard/" + map.get("id").toString(), map, callBack);
    }


    public static void dict_datas_graph(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("dict-datas/graph", map, callBack);
    }


    /**
     * Differs from inspect_point_detail_temp only in the "detail" versus "detailTemp" path
     * segment; both need a non-null "id".
     */
    public static void inspect_point_detail_object(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-point/detail/" + map.get("id").toString() + "/object", map, callBack);
    }

    public static void inspect_point_detail_temp(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-point/detailTemp/" + map.get("id").toString() + "/object", map, callBack);
    }


    /**
     * Shares its path "department/tree" with user_dept.
     */
    public static void department_tree(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("department/tree", map, callBack);
    }

    public static void area_tree(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("area/tree", map, callBack);
    }


    public static void device_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("device/page", map, callBack);
    }

    /**
     * Template replacement gives the same result as concatenation; id 3 gives "device/3".
     */
    public static void device_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        String url = "device/{id}".replace("{id}", map.get("id").toString());
        Xutils.getInstance().get(url, map, callBack);
    }



    public static void scene_point_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-scene-point/page", map, callBack);
    }



    public static void stall_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-shop-stall/page", map, callBack);
    }

    public static void stall_direct_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-sale-direct/list", map, callBack);
    }

    /**
     * Posts as JSON with no token, while the matching list call above adds one.
     */
    public static void stall_direct_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("basic-sale-direct/add", map, callBack);
    }

    /**
     * Reads "shopId" rather than "id" for the path, so a map keyed only by "id" throws
     * NullPointerException here. For shopId 12 the path is "basic-shop-stall/boss/12".
     */
    public static void basic_shop_boss_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-shop-stall/boss/" + map.get("shopId").toString(), map, callBack);
    }

    public static void basic_shop_sale_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("basic-shop-sale/add", map, callBack);
    }

    /**
     * Lists sale records with no token added, unlike most other paging GETs in this class.
     */
    public static void basic_shop_sale_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("basic-shop-sale/page", map, callBack);
    }

    /**
     * Deletes through Xutils.del with the id in the path; the id and token also stay in the map
     * passed along.
     */
    public static void basic_shop_sale_del(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().del("basic-shop-sale/" + map.get("id").toString(), map, callBack);
    }




    /**
     * Uses the "basic-facilities/list" path. Together with basic_facilities_add and
     * basic_facilities_del it makes a list, batch-add and delete set; the basic_employee methods
     * repeat that set on "basic-employee".
     */
    public static void basic_facilities_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-facilities/list", map, callBack);
    }


    public static void basic_facilities_del(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().del("basic-facilities/" + map.get("id").toString(), map, callBack);
    }


    /**
     * The "batchadd" path takes a single map posted as JSON. How the items are arranged inside the
     * map is left to the caller.
     */
    public static void basic_facilities_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("basic-facilities/batchadd", map, callBack);
    }



    public static void basic_employee_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-employee/list", map, callBack);
    }

    public static void basic_employee_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("basic-employee/batchadd", map, callBack);
    }

    public static void basic_employee_del(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().del("basic-employee/" + map.get("id").toString(), map, callBack);
    }



    /**
     * Like basic_goods_tree, it takes only filters from the caller plus the token.
     */
    public static void basic_province_city_tree(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-province-city/tree", map, callBack);
    }


    public static void basic_goods_tree(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-goods/tree", map, callBack);
    }



    /**
     * Loads one user by "id"; with id 5 the path is "user/5".
     */
    public static void user_infor_by_id(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("user/" + map.get("id").toString(), map, callBack);
    }



    /**
     * None of the ticket write calls up to tickets_evaluating add a token; each posts the caller's
     * map as JSON.
     */
    public static void tickets_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("tickets", map, callBack);
    }

    public static void tickets_starting(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("tickets/handling/starting", map, callBack);
    }

    public static void tickets_handling(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("tickets/handling", map, callBack);
    }

    /**
     * Posts to "common/addTicket" rather than under "tickets", so the body it expects may differ
     * from tickets_add.
     */
    public static void tickets_add_bussion(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("common/addTicket", map, callBack);
    }

    public static void tickets_evaluating(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("tickets/evaluating", map, callBack);
    }

    /**
     * The four ticket list calls tickets_started, tickets_receiving, tickets_pending and
     * tickets_finish differ only in path. tickets_finish uses "tickets-participated".
     */
    public static void tickets_started(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets-started", map, callBack);
    }


    /**
     * Uses plain post rather than postJson and adds the token, unlike the other ticket writes.
     */
    public static void tickets_inspect(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().post("common/inspect/ticket", map, callBack);
    }

    public static void tickets_receiving(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets-receiving", map, callBack);
    }

    public static void tickets_pending(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets-pending", map, callBack);
    }

    public static void tickets_finish(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets-participated", map, callBack);
    }

    /**
     * Needs a non-null "id"; for id 8 the path is "tickets/8".
     */
    public static void tickets_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets/" + map.get("id").toString(), map, callBack);
    }


    public static void tickets_standard_items(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("ticket-standard-items", map, callBack);
    }


    public static void user_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("user/page", map, callBack);
    }

    /**
     * Hits "department/tree" with the same token handling as department_tree, so the two calls
     * give the same request for the same map.
     */
    public static void user_dept(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("department/tree", map, callBack);
    }



    /**
     * The stat calls inspect_stat and tickets_stat pass caller filters plus the token and take no
     * id.
     */
    public static void inspect_stat(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("inspect-record/status/stat", map, callBack);
    }

    public static void tickets_stat(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("tickets/simple/stat", map, callBack);
    }



    public static void care_check_record_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-check-record/page", map, callBack);
    }

    public static void care_check_record_report_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-check-record/report/check/page", map, callBack);
    }

    /**
     * A POST with the id in the path and the token added; the map still holds "id" after the path
     * is built.
     */
    public static void care_check_record_receive(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().post("care-check-record/receive/" + map.get("id").toString(), map, callBack);
    }

    public static void care_purchase_report_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-purchase-report/page", map, callBack);
    }


    public static void care_purchase_report_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-purchase-report/" + map.get("id").toString(), map, callBack);
    }


    /**
     * GETs "checkConditionComplex" with caller filters; the batch forms below post lists instead.
     */
    public static void care_check_record_total(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-check-record/checkConditionComplex", map, callBack);
    }

    /**
     * The whole list goes to postJson in a single call, one map per element. No token is added to
     * any element.
     */
    public static void care_check_record_batch(List<Map<String, Object>> maps, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("care-check-record/checkCondition/batch", maps, callBack);
    }


    public static void care_check_record_stat_batch(List<Map<String, Object>> maps, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("care-check-record/checkResult/stat/batch", maps, callBack);
    }

    public static void care_check_checkstandard_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-check-type/checkstandard/list", map, callBack);
    }


    public static void care_check_record_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("care-check-record/add", map, callBack);
    }

    /**
     * Uses put with the caller's map and adds no token; any record id must already be in the map
     * because the path has none.
     */
    public static void care_check_record_update(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().put("care-check-record/update", map, callBack);
    }



    /**
     * Needs a non-null "id"; for id 4 the path is "care-check-record/4".
     */
    public static void care_check_record_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-check-record/" + map.get("id").toString(), map, callBack);
    }

    public static void care_punish_record_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-punish-record/page", map, callBack);
    }


    public static void care_punish_type_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-punish-type/list", map, callBack);
    }


    /**
     * Differs from care_punish_type_list only by the "/punishitem" path segment.
     */
    public static void care_punish_type_item_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-punish-type/punishitem/list", map, callBack);
    }


    /**
     * Posts as JSON without a token, matching the other add calls in this class.
     */
    public static void care_punish_record_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("care-punish-record/add", map, callBack);
    }

    /**
     * The path comes from "id", which also stays in the query map.
     */
    public static void care_punish_record_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("care-punish-record/" + map.get("id").toString(), map, callBack);
    }

    public static void basic_shop_boss_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("basic-shop-boss/page", map, callBack);
    }



    /**
     * From here to alarm_record_flow, the GET and put calls add the token, but the two upgrade
     * posts do not.
     */
    public static void alarm_level_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-level-set/list", map, callBack);
    }


    public static void alarm_push_record_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-push-record/page/detail", map, callBack);
    }


    public static void alarm_record_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-record/page", map, callBack);
    }

    public static void alarm_record_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        // With id 77 the URL is "alarm-record/77"; a null "id" throws before the request.
        String url = "alarm-record/{id}".replace("{id}", map.get("id").toString());
        Xutils.getInstance().get(url, map, callBack);
    }

    public static void alarm_record_stat(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-record/alarm/stat", map, callBack);
    }


    /**
     * A put that adds the token into the map. Any record id must already be in the map because the
     * path carries none.
     */
    public static void alarm_record_reveive(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().put("alarm-record/reveive", map, callBack);
    }

    public static void alarm_record_complete(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().put("alarm-record/complete", map, callBack);
    }


    /**
     * Builds the URL from "id" but adds no token. The id also remains in the JSON body, since the
     * map is posted as given.
     */
    public static void alarm_record_custom_upgrade(Map<String, Object> map, Xutils.XCallBack callBack) {
        String url = "alarm-record/{id}/custom/upgrade".replace("{id}", map.get("id").toString());
        Xutils.getInstance().postJson(url, map, callBack);
    }

    /**
     * Same shape as alarm_record_custom_upgrade, on the "/level/upgrade" path.
     */
    public static void alarm_record_level_upgrade(Map<String, Object> map, Xutils.XCallBack callBack) {
        String url = "alarm-record/{id}/level/upgrade".replace("{id}", map.get("id").toString());
        Xutils.getInstance().postJson(url, map, callBack);
    }


    public static void alarm_record_flow(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        // Template "{id}" replacement; id 6 gives "alarm-record/6/flow".
        String url = "alarm-record/{id}/flow".replace("{id}", map.get("id").toString());
        Xutils.getInstance().get(url, map, callBack);
    }



    public static void alarm_person_group(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-person-group/list", map, callBack);
    }


    /**
     * readStatus and knowStatus both put the caller's map without adding a token.
     */
    public static void alarm_push_record_readStatus(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().put("alarm-push-record/readStatus", map, callBack);
    }


    public static void alarm_push_record_knowStatus(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().put("alarm-push-record/knowStatus", map, callBack);
    }


    /**
     * Takes only filters plus the token and does not need an "id".
     */
    public static void alarm_push_record_notread_num(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("alarm-push-record/alarm/notRead/num", map, callBack);
    }


    /**
     * From here through channel_monitor_handle_batch, no method adds "access_token"; each map
     * reaches Xutils exactly as the caller built it.
     */
    public static void disinfection_record_add(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().postJson("disinfection-record", map, callBack);
    }

    public static void disinfection_record_stat(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("disinfection-record/stat", map, callBack);
    }



    public static void stall_personnel_stat(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("stall-personnel/stat", map, callBack);
    }

    public static void health_attendance(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("health_attendance/punch-status/today/healthReport", map, callBack);
    }


    public static void nucleic_acid_count(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("nucleic_acid_test/count", map, callBack);
    }

    public static void vaccination_count(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("vaccination/count", map, callBack);
    }

    /**
     * Keeps its camel-case name as is and, like its neighbours, is a GET with no token.
     */
    public static void getCarInOutTodayTotal(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("bi-into/getCarInOutTodayTotal", map, callBack);
    }

    public static void disinfection_record_list(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("disinfection-record/page", map, callBack);
    }

    public static void disinfection_point(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("disinfection-point/list", map, callBack);
    }


    public static void getCameraGisDisplayFyList(Map<String, Object> map, Xutils.XCallBack callBack){
        Xutils.getInstance().get("channel-monitor-config/points", map, callBack);
    }


    public static void prevent_config(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("ep-prevent-config/all", map, callBack);
    }

    public static void channel_monitor_page(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().get("channel-monitor/page", map, callBack);
    }

    public static void channel_monitor_detail(Map<String, Object> map, Xutils.XCallBack callBack) {
        // Uses the same "{id}" replacement as the alarm calls, but without a token; the map must
        // still hold a non-null "id".
        String url = "channel-monitor/{id}".replace("{id}", map.get("id").toString());
        Xutils.getInstance().get(url, map, callBack);
    }


    public static void channel_monitor_handle(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().put("channel-monitor/handle", map, callBack);
    }

    /**
     * The batch form still takes one map rather than a list, unlike the care-check-record batch
     * posts.
     */
    public static void channel_monitor_handle_batch(Map<String, Object> map, Xutils.XCallBack callBack) {
        Xutils.getInstance().put("channel-monitor/handle/batch", map, callBack);
    }



    /**
     * One of the few calls in this class that adds the token and needs no "id".
     */
    public static void getVersion(Map<String, Object> map, Xutils.XCallBack callBack) {
        map.put("access_token", PrefsHelper.getInstance().getToken());
        Xutils.getInstance().get("app-version/lastest/version", map, callBack);
    }


    /**
     * The file is put into the map under "file" and also passed to upload as its own argument,
     * next to the token. The relative path is "upload".
     */
    public static void upLoad(File file, Xutils.XCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", PrefsHelper.getInstance().getToken());
        params.put("file", file);
        Xutils.getInstance().upload("upload", params, file, callback);
    }


    /**
     * The id goes both into the "files/" path and into the map; for id "f1" the path is
     * "files/f1". A null id would put the text "null" in the path.
     */
    public static void delFile(String id, Xutils.XCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", PrefsHelper.getInstance().getToken());
        map.put("id", id);
        Xutils.getInstance().del("files/" + id, map, callBack);

    }




}
