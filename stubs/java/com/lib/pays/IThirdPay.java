/*
 * Stand-in for the app's payment library (Alipay and WeChat Pay behind one interface): no
 * payment service is reachable here, so every payment answers unpaid.
 */
package com.lib.pays;

import com.lib.IOnBack;

/**
 * A payment: the result goes to the IOnBack given to handleBack.
 */
public interface IThirdPay {

    void handleBack(IOnBack onBack);

    /**
     * Pays the order the web page signed (Alipay's order string).
     */
    void toAliPay(String orderInfo);
}
