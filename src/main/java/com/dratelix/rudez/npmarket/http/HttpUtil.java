/*
 * Each method fills a fresh HashMap with its endpoint's parameters and hands it to HttpRequestUtil
 * with a relative path and the caller's callback; the method itself returns nothing. Calls that
 * take no parameters pass null instead of an empty map. GET calls go through send and POST calls
 * go through postJson, so the method chosen decides whether values travel in the query or in the
 * body. No fields are kept, so the methods share no state and can be called in any order.
 * Presenters such as CollectPriceRecordPresenter parse the result string with Gson.
 */
package com.dratelix.rudez.npmarket.http;

import com.dratelix.rudez.npmarket.mvp.model.ResCommitObj;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * Requests to the market server through HttpRequestUtil: GET with query parameters, POST with a
 * JSON body. The callback gets data as JSON, or msg when data is null.
 */
public class HttpUtil {

    public static void getMsgCount(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "message/getMessageCount", null, callBack);
    }

    /**
     * type is the only field, and the server decides which messages it selects.
     */
    public static void setMsgStatusByType(String type, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpRequestUtil.postJson(HttpMethod.POST, "message/setMsgStatusByType", map, callBack);
    }

    public static void setTodoStatusAll(String todoId, String type, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("todoId", todoId);
        map.put("type", type);
        HttpRequestUtil.postJson(HttpMethod.POST, "message/setTodoStatusAll", map, callBack);
    }

    public static void getDept(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "address/dept", null, callBack);
    }

    public static void getDepts(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "address/depts", null, callBack);
    }

    public static void getContractsDetails(String staffId, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("staffId", staffId);
        HttpRequestUtil.send(HttpMethod.GET, "address/getStaffDetail", map, callBack);
    }

    /**
     * urls is stored as the list itself under imgUrlList. A null list leaves a null value under
     * that key instead of removing the key.
     */
    public static void feedback(String content, List<String> urls, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imgUrlList", urls);
        HttpRequestUtil.postJson(HttpMethod.POST, "feedback/add", map, callBack);
    }

    /**
     * Both passwords go in the JSON body of a POST, never in the query string.
     */
    public static void changePwd(String oldPwd, String newPwd, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPwd);
        map.put("newPassword", newPwd);
        HttpRequestUtil.postJson(HttpMethod.POST, "user/changePassword", map, callBack);
    }

    public static void getResAppleforDetails(int id, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequestUtil.send(HttpMethod.GET, "resource/getResourceApplyDetail", map, callBack);
    }

    /**
     * Three keys carry the request: the remarks text, its image list under remarksImgUrlList, and
     * resList, whose ResCommitObj entries are serialized under resourceList.
     */
    public static void resApplyfor(String remarks, List<String> imgs, List<ResCommitObj> resList, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("remarks", remarks);
        map.put("remarksImgUrlList", imgs);
        map.put("resourceList", resList);
        HttpRequestUtil.postJson(HttpMethod.POST, "resource/applyResource", map, callBack);
    }

    public static void receive(int id, String remarks, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("remarks", remarks);
        HttpRequestUtil.postJson(HttpMethod.POST, "resource/receiveResource", map, callBack);
    }

    /**
     * receive and grant both post the same id key; grant adds the amount under grantNum.
     */
    public static void grant(int id, int num, String remarks, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("grantNum", num);
        map.put("remarks", remarks);
        HttpRequestUtil.postJson(HttpMethod.POST, "resource/grantResource", map, callBack);
    }

    public static void getResBook(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "resource/getLedger", null, callBack);
    }

    /**
     * Unlike getResBook, this call narrows the ledger to one id, passed as a query parameter.
     */
    public static void getResBookDetails(int id, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequestUtil.send(HttpMethod.GET, "resource/getLedgerDetail", map, callBack);
    }

    public static void resSearch(String keyWord, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        HttpRequestUtil.send(HttpMethod.GET, "resource/getResourceStock", map, callBack);
    }

    /**
     * Paged by curPage and pageSize in a JSON body, whereas searchArea pages with the same keys in
     * a GET query.
     */
    public static void getPriceHistory(int curPage, int pageSize, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        HttpRequestUtil.postJson(HttpMethod.POST, "price/getPriceHistory", map, callBack);
    }

    /**
     * Sends the same paging fields as getPriceHistory plus offerId, to price/getCustHistory
     * instead.
     */
    public static void getPricegoodsHistory(int curPage, int pageSize, String offerId, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        map.put("offerId", offerId);
        HttpRequestUtil.postJson(HttpMethod.POST, "price/getCustHistory", map, callBack);
    }

    public static void getProvince(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "price/getProvince", null, callBack);
    }

    /**
     * The region lookups chain by key: getProvince takes nothing, getCity takes a provinceId and
     * getArea takes a cityId.
     */
    public static void getCity(String provinceId, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("provinceId", provinceId);
        HttpRequestUtil.send(HttpMethod.GET, "price/getCity", map, callBack);
    }

    public static void getArea(String cityId, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        HttpRequestUtil.send(HttpMethod.GET, "price/getArea", map, callBack);
    }

    public static void getGoodsByTask(int taskId, int todoId, String searchKey, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("taskId", taskId);
        map.put("todoId", todoId);
        if (searchKey != null) map.put("searchKey", searchKey);
        HttpRequestUtil.send(HttpMethod.GET, "price/getGoodsByTask", map, callBack);
    }

    /**
     * Posts the caller's map unchanged. CollectPricePresenter.updatePrice builds this map and
     * leaves out id when id is 0.
     */
    public static void savePrice(Map<String, Object> map, HttpCallBack callBack) {
        HttpRequestUtil.postJson(HttpMethod.POST, "price/savePrice", map, callBack);
    }

    /**
     * CoPriSearchPresenter calls this for every searchType other than 1 and 2.
     */
    public static void searchArea(String keyWord, int curPage, int pageSize, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("keyWord", keyWord);
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        HttpRequestUtil.send(HttpMethod.GET, "price/searchArea", map, callBack);
    }

    /**
     * Every argument is put even when null, unlike getGoodsByTask, which drops a null searchKey.
     */
    public static void getPriceRecord(int curPage, int pageSize, String keyWord, String startDate, String endDate, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        map.put("keyWord", keyWord);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        HttpRequestUtil.postJson(HttpMethod.POST, "price/getPriceRecord", map, callBack);
    }

    /**
     * The id travels in the JSON body of a POST, whereas the detail lookups send id as a GET query
     * parameter.
     */
    public static void delPriceRecord(int id, HttpCallBack callBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpRequestUtil.postJson(HttpMethod.POST, "price/delPriceRecord", map, callBack);
    }

    /**
     * CollectPriceRecordPresenter parses the result as a JSON array of WeekObj.
     */
    public static void getWeekList(HttpCallBack callBack) {
        HttpRequestUtil.send(HttpMethod.GET, "price/getWeekList", null, callBack);
    }
}
