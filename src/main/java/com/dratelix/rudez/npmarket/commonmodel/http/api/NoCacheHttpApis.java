/*
 * Retrofit service interface: each method maps to one relative endpoint resolved against HOST and
 * returns a Flowable of ResultMessage, typed where the payload shape is given and raw otherwise.
 * With Retrofit's RxJava adapter the Flowable is cold, so no request goes out until something
 * subscribes. Bodies arrive as prebuilt RequestBody or MultipartBody objects, so callers choose
 * the encoding; only getConstants sends form fields. Only getConstants, getDept and tokenLogin
 * take a token header argument.
 */
package com.dratelix.rudez.npmarket.commonmodel.http.api;

import com.dratelix.rudez.npmarket.commonmodel.http.response.ResultMessage;
import com.dratelix.rudez.npmarket.mvp.model.CarListObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriHistoryObj;
import com.dratelix.rudez.npmarket.mvp.model.CoPriSearchObj;
import com.dratelix.rudez.npmarket.mvp.model.ContactModel;
import com.dratelix.rudez.npmarket.mvp.model.GoodsListObj;
import com.dratelix.rudez.npmarket.mvp.model.HomePageObj;
import com.dratelix.rudez.npmarket.mvp.model.MerchantListObj;
import com.dratelix.rudez.npmarket.mvp.model.MsgCountObj;
import com.dratelix.rudez.npmarket.mvp.model.NoticeMsgObj;
import com.dratelix.rudez.npmarket.mvp.model.ResHomeObj;
import com.dratelix.rudez.npmarket.mvp.model.TodoMsgObj;
import com.dratelix.rudez.npmarket.mvp.model.User;
import com.dratelix.rudez.npmarket.mvp.model.VersionObj;
import com.dratelix.rudez.npmarket.mvp.model.WarningMsgObj;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NoCacheHttpApis {
    /**
     * Retrofit rejects a base URL without a trailing slash, so an override set through the
     * host.retrofit property must keep it.
     */
    String HOST = System.getProperty("host.retrofit", "http://203.0.113.10:9091/"); //路径带/

    /**
     * 登录
     */
    @POST("userLogin")
    Flowable<ResultMessage<User>> login(@Body RequestBody paramMap);

    /**
     * 版本查询
     */
    @GET("appVersion")
    Flowable<ResultMessage<VersionObj>> getVersion();

    /**
     * 文件上传
     */
    @POST("file/upload")
    Flowable<ResultMessage<List<String>>> upLoad(@Body MultipartBody userBodies);

    /**
     * 获取常量
     */
    @FormUrlEncoded
    @POST("address/book")
    Flowable<ResultMessage> getConstants(@Header("token") String token, @Field("queryDTO") String queryDTO);

    /**
     * 首页
     */
    @GET("index")
    Flowable<ResultMessage<HomePageObj>> getHome();

    /**
     * 获取部门
     */
    @GET("address/dept")
    Flowable<ResultMessage> getDept(@Header("token") String token);

    /**
     * token登录
     */
    @GET("login")
    Flowable<ResultMessage> tokenLogin(@Header("token") String token);

    /**
     * 获取通讯录
     */
    @POST("address/book")
    Flowable<ResultMessage<List<ContactModel>>> getBooks(@Body RequestBody paramMap);

    /**
     * 获取消息数量
     */
    @GET("message/getMessageCount")
    Flowable<ResultMessage<MsgCountObj>> getmsgCount();

    /**
     * 获取通知消息
     */
    @POST("message/getNoticeByUser")
    Flowable<ResultMessage<NoticeMsgObj>> getmsgNotice(@Body RequestBody msgNoticeRequestDTO);

    /**
     * 获取待办消息
     */
    @POST("message/getUserTodoList")
    Flowable<ResultMessage<TodoMsgObj>> getmsgTodo(@Body RequestBody msgTodoRequestDTO);

    /**
     * 获取预警消息
     */
    @POST("message/getWarningList")
    Flowable<ResultMessage<WarningMsgObj>> getmsgWarnning(@Body RequestBody msgTodoRequestDTO);

    /**
     * 资源申请主页
     */
    @GET("resource/getResourceApply")
    Flowable<ResultMessage<ResHomeObj>> getResHome();

    /**
     * 查询资源台账
     */
    @GET("resource/getLedger")
    Flowable<ResultMessage> getLedGer();

    /**
     * 资源申请详情
     */
    @GET("resource/getResourceApplyDetail")
    Flowable<ResultMessage> getResDetails(@Query("id") int id);

    /**
     * 车辆信息查询
     */
    @POST("car/search")
    Flowable<ResultMessage<CarListObj>> searchCar(@Body RequestBody carSearchRequestDTO);

    /**
     * 获取商户列表
     */
    @POST("cust/search")
    Flowable<ResultMessage<MerchantListObj>> searchMerchant(@Body RequestBody custSearchRequestDTO);

    /**
     * 获取报价列表
     */
    @POST("offer/search")
    Flowable<ResultMessage<GoodsListObj>> searchGoods(@Body RequestBody offerSearchRequestDTO);

    /**
     * 市场行情查询
     */
    @POST("price/getPriceHistory")
    Flowable<ResultMessage<CoPriHistoryObj>> getPriceHistory(@Body RequestBody priceHistoryRequestDTO);

    /**
     * 市场行情查询-区域统计
     */
    @GET("price/getProductAreaHistory")
    Flowable<ResultMessage<List<String>>> getProductAreaHistory(@Query("offerId") String offerId);

    /**
     * 客商行情查询 -- 商户列表
     */
    @POST("price/getCust")
    Flowable<ResultMessage<CoPriSearchObj>> getCust(@Body RequestBody custSearchRequestDTO);

    /**
     * 客商行情查询 -- 商品列表
     */
    @POST("price/getOffer")
    Flowable<ResultMessage<CoPriSearchObj>> getOffer(@Body RequestBody offerSearchRequestDTO);

    /**
     * 客商行情查询 -- 客商历史价格
     */
    @POST("price/getCustHistory")
    Flowable<ResultMessage<CoPriHistoryObj>> getCustHistory(@Body RequestBody coPriHistoryRequestDTO);
}
