/*
 * Holds a single label text with a getter and setter.
 */
package com.sytador.monitor.model;

/**
 * 表单选项 (defaultOptions)
 */
public class DefaultOptions {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
