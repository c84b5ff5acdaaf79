/*
 * Names one variable to subscribe to through five string keys. The item is stored and read back
 * only through its plain setters and getters.
 */
package com.sytador.monitor.utils.signalr;

public class SubscribeItems {


    /**
     * IOSvrKey : algae
     * ChlKey : Factory
     * Id : 0
     * CtrlKey : heatingPumpController
     * VarKey : heatingPumpOperationMode
     */

    private String IOSvrKey;
    private String ChlKey;
    /**
     * The sample above writes this key as "Id" with a number, but here it is a String named ID.
     */
    private String ID;
    private String CtrlKey;
    private String VarKey;

    public void setIOSvrKey(String IOSvrKey) {
        this.IOSvrKey = IOSvrKey;
    }

    public String getIOSvrKey() {
        return IOSvrKey;
    }

    public void setChlKey(String ChlKey) {
        this.ChlKey = ChlKey;
    }

    public String getChlKey() {
        return ChlKey;
    }

    public void  setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setCtrlKey(String CtrlKey) {
        this.CtrlKey = CtrlKey;
    }

    public String getCtrlKey() {
        return CtrlKey;
    }

    public void setVarKey(String VarKey) {
        this.VarKey = VarKey;
    }

    public String getVarKey() {
        return VarKey;
    }
}
