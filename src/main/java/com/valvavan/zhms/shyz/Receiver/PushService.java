/*
 * Subclasses JCommonService and adds no members of its own.
 */
package com.valvavan.zhms.shyz.Receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
