/*
 * Keyword holder with the same shape as TypeEventSearch, as a separate class.
 */
package com.sytador.monitor.utils;

public class UserEventSearch {
    public String kewWord;

    public UserEventSearch(String kewWord) {
        this.kewWord = kewWord;
    }
}
