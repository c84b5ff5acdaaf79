/*
 * Describes one subscription request: a batch id, a client id, history and real-time flags, a
 * lifespan and the list of items to watch. Every field except the item list has a default, and the
 * ids are filled in by MiscUtil.getUUID.
 */
package com.sytador.monitor.utils.signalr;

import com.sytador.monitor.utils.MiscUtil;

import java.util.List;

public class SubscribeContent {

    /**
     * BatchDefinitionId : 83e15a95-3e37-446d-959b-6bacd91bca47
     * ClientId : b2592ec7-c638-4616-adbe-6f4e358099cd
     * GetHistory : false
     * LifeSpan : 5000
     * realTime : true
     * RequestItems : [{"IOSvrKey":"algae","ChlKey":"Factory","Id":0,"CtrlKey":"heatingPumpController","VarKey":"heatingPumpOperationMode"}]
     */

    String BatchDefinitionId = MiscUtil.getUUID();
    /**
     * The default is set once for each new instance, and setClientId replaces it. Neither id is
     * ever regenerated later.
     */
    String ClientId = MiscUtil.getUUID();
    boolean GetHistory = false;
    /**
     * 1000 * 5 gives 5000, the same LifeSpan value shown in the sample above.
     */
    int LifeSpan = 1000 * 5;
    boolean realTime = true;
    /**
     * Has no default, so getRequestItems returns null until setRequestItems is called.
     */
    List<SubscribeItems> RequestItems;


    public void setBatchDefinitionId(String BatchDefinitionId) {
        this.BatchDefinitionId = BatchDefinitionId;
    }

    public String getBatchDefinitionId() {
        return BatchDefinitionId;
    }

    public void setClientId(String ClientId) {
        this.ClientId = ClientId;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setGetHistory(boolean GetHistory) {
        this.GetHistory = GetHistory;
    }

    /**
     * The getter names repeat the field names, which gives the double "Get" here.
     */
    public boolean getGetHistory() {
        return GetHistory;
    }

    public void setLifeSpan(int LifeSpan) {
        this.LifeSpan = LifeSpan;
    }

    public int getLifeSpan() {
        return LifeSpan;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public boolean getRealTime() {
        return realTime;
    }

    public void setRequestItems(List<SubscribeItems> RequestItems) {
        this.RequestItems = RequestItems;
    }

    public List<SubscribeItems> getRequestItems() {
        return RequestItems;
    }

}
