/*
 * Declares an empty interface with no methods or constants.
 */
package com.dratelix.rudez.npmarket.commonmodel.http;

public interface IHttpHelper {
}
