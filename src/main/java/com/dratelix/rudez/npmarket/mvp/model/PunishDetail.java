/*
 * Describes one penalty line item: its id, item, item id, amount and the record it belongs to,
 * each reached through a getter and setter.
 */
package com.dratelix.rudez.npmarket.mvp.model;

public class PunishDetail {
    String id;
    String punishItem;
    String punishItemId;
    /**
     * The amount is kept as a String, so anyone doing maths with it must parse it first.
     */
    String punishMoney;
    String punishRecordId;

    public String getPunishItem() {
        return punishItem;
    }

    public void setPunishItem(String punishItem) {
        this.punishItem = punishItem;
    }

    public String getPunishItemId() {
        return punishItemId;
    }

    public void setPunishItemId(String punishItemId) {
        this.punishItemId = punishItemId;
    }

    public String getPunishMoney() {
        return punishMoney;
    }

    public void setPunishMoney(String punishMoney) {
        this.punishMoney = punishMoney;
    }

    public String getPunishRecordId() {
        return punishRecordId;
    }

    public void setPunishRecordId(String punishRecordId) {
        this.punishRecordId = punishRecordId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
