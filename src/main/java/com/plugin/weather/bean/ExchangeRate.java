/*
 * Serializable holder of exchange-rate strings; all fields are public and set or read directly,
 * with no parsing or checks.
 */
package com.plugin.weather.bean;

import java.io.Serializable;

public class ExchangeRate implements Serializable {
    public String exchange;
    public String exchangeBlack;
    //人民币
    public String rmbExchange;
    //美联储/英镑/非洲法郎/澳币/卢布/印度卢比
    public String exchangeName;

}
