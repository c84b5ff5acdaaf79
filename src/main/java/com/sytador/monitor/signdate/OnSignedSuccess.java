/*
 * Callback that receives a day of the month from the calendar adapter.
 */
package com.sytador.monitor.signdate;

public  interface  OnSignedSuccess {
     public   void OnSignedSuccess(int day);
}
