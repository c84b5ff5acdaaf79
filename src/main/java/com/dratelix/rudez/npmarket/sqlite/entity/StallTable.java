/*
 * Data holder for one stall that carries only a Long id_auto and a String id, with public fields,
 * matching accessors, and either an empty constructor or one that sets both.
 */
package com.dratelix.rudez.npmarket.sqlite.entity;

public class StallTable {

    public Long id_auto;
    public String id;

    public StallTable(Long id_auto, String id) {
        this.id_auto = id_auto;
        this.id = id;
    }

    public StallTable() {
    }

    public Long getId_auto() {
        return this.id_auto;
    }

    public void setId_auto(Long id_auto) {
        this.id_auto = id_auto;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
