/*
 * Event payload holding a single public keyword string.
 */
package com.sytador.monitor.utils;

public class TypeEventSearch {
    public String kewWord;

    public TypeEventSearch(String kewWord) {
        this.kewWord = kewWord;
    }
}
