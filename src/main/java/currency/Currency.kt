/*
 * Lists the known currency codes as enum constants, so each constant's name is its code. parse
 * maps text back to a constant through CurrencyCodeParser.
 */
package currency

import app.currency2.CurrencyCodeParser

/**
 * The currencies the converter knows (those CurrencyNameResolver names); the code is the constant's
 * name, so toString gives the code.
 */
enum class Currency {
    /**
     * Declaration order sets each constant's ordinal and the order of all, so inserting or
     * reordering constants changes both.
     */
    AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB,
    BRL, BSD, BTC, BTN, BWP, BYN, BZD, CAD, CDF, CHF, CLF, CLP, CNH, CNY, COP, CRC, CUC, CUP, CVE,
    CZK, DASH, DJF, DKK, DOGE, DOP, DZD, EGP, ERN, ETB, ETH, EUR, FJD, FKP, GBP, GEL, GHS, GIP, GMD,
    GNF, GTQ, GYD, HKD, HNL, HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR, ISK, JMD, JOD, JPY, KES, KGS,
    KHR, KMF, KPW, KRW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LTC, LYD, MAD, MDL, MGA, MKD, MMK,
    MNT, MOP, MRU, MUR, MVR, MWK, MXN, MYR, MZN, NAD, NGN, NIO, NOK, NPR, NZD, OMR, PAB, PEN, PGK,
    PHP, PKR, PLN, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP, SLL, SOS, SRD,
    SSP, STN, SVC, SYP, SZL, THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, UYU, UZS,
    VES, VND, VUV, WST, XAF, XAG, XAU, XCD, XDR, XMR, XOF, XPD, XPF, XPT, XRP, YER, ZAR, ZMW;

    /**
     * Same text as name and toString, so renaming a constant changes its code.
     */
    val code: String
        get() = name

    companion object {
        /**
         * entries is the enum's fixed list, in declaration order.
         */
        val all: List<Currency> = entries

        /** Throws on an unknown code. */
        fun parse(code: String): Currency = CurrencyCodeParser.findByCode(code)
    }
}
