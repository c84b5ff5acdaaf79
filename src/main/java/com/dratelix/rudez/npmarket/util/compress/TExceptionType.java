/*
 * Failure kinds for image compression, each holding the message text that getStringValue returns.
 */
package com.dratelix.rudez.npmarket.util.compress;

public enum TExceptionType {
    TYPE_NO_FIND("选择的文件没有找到"),
    TYPE_COMPRESS_FAIL("图片压缩失败");

    String stringValue;

    TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
