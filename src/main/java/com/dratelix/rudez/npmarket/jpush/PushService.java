/*
 * Empty subclass of JPush's JCommonService; all behavior is inherited.
 */
package com.dratelix.rudez.npmarket.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
