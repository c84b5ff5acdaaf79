/*
 * Callbacks that presenters use to report errors and failed requests.
 */
package com.dratelix.rudez.npmarket.base;

public interface BaseView {

    void showError(String msg);

    void requestFaild();
}
