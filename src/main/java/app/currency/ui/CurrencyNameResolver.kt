/*
 * Turns a Currency value into its display name by mapping it to a string resource id and reading
 * that resource through the held Context. The single method first picks an Int id in a when
 * expression, then passes that id to Context.getString. The returned text therefore follows
 * whatever locale and configuration the Context has at the moment of the call. The class keeps no
 * state besides the Context and caches nothing, so each call does a fresh resource lookup. It
 * implements CurrencyFormatter, so callers that hold only that interface get names without
 * touching Android resources themselves.
 */
package app.currency.ui

import android.content.Context
import com.calculator.ai.scientific.photo.maths.solver.free.R
import currency.Currency

/**
 * Only getString is called on the held Context, so any Context whose resources contain these
 * strings will do.
 */
class CurrencyNameResolver(private val context: Context) : CurrencyFormatter {
    /**
     * The when is used as an expression and has no else branch, so Kotlin accepts it only while
     * every Currency value has a branch. For example, Currency.EUR selects R.string.ceur, and the
     * trailing let then turns that id into its text through context.getString.
     */
    override fun getCurrencyName(currency: Currency): String = when (currency) {
        // Every id follows one pattern, the letter c followed by the lowercased constant name: AED
        // gives caed and USD gives cusd. Keeping to this pattern makes a wrong or missing pairing
        // easy to spot when scanning the list.
        Currency.AED -> R.string.caed
        Currency.AFN -> R.string.cafn
        Currency.ALL -> R.string.call
        Currency.AMD -> R.string.camd
        Currency.ANG -> R.string.cang
        Currency.AOA -> R.string.caoa
        Currency.ARS -> R.string.cars
        Currency.AUD -> R.string.caud
        Currency.AWG -> R.string.cawg
        Currency.AZN -> R.string.cazn
        Currency.BAM -> R.string.cbam
        Currency.BBD -> R.string.cbbd
        Currency.BDT -> R.string.cbdt
        Currency.BGN -> R.string.cbgn
        Currency.BHD -> R.string.cbhd
        Currency.BIF -> R.string.cbif
        Currency.BMD -> R.string.cbmd
        Currency.BND -> R.string.cbnd
        Currency.BOB -> R.string.cbob
        Currency.BRL -> R.string.cbrl
        Currency.BSD -> R.string.cbsd
        Currency.BTC -> R.string.cbtc
        Currency.BTN -> R.string.cbtn
        Currency.BWP -> R.string.cbwp
        Currency.BYN -> R.string.cbyn
        Currency.BZD -> R.string.cbzd
        Currency.CAD -> R.string.ccad
        Currency.CDF -> R.string.ccdf
        Currency.CHF -> R.string.cchf
        Currency.CLF -> R.string.cclf
        Currency.CLP -> R.string.cclp
        Currency.CNH -> R.string.ccnh
        Currency.CNY -> R.string.ccny
        Currency.COP -> R.string.ccop
        Currency.CRC -> R.string.ccrc
        Currency.CUC -> R.string.ccuc
        Currency.CUP -> R.string.ccup
        Currency.CVE -> R.string.ccve
        Currency.CZK -> R.string.cczk
        // Not every constant name has three letters, but the same pattern still holds: DASH maps
        // to cdash and DOGE maps to cdoge.
        Currency.DASH -> R.string.cdash
        Currency.DJF -> R.string.cdjf
        Currency.DKK -> R.string.cdkk
        Currency.DOGE -> R.string.cdoge
        Currency.DOP -> R.string.cdop
        Currency.DZD -> R.string.cdzd
        Currency.EGP -> R.string.cegp
        Currency.ERN -> R.string.cern
        Currency.ETB -> R.string.cetb
        Currency.ETH -> R.string.ceth
        Currency.EUR -> R.string.ceur
        Currency.FJD -> R.string.cfjd
        Currency.FKP -> R.string.cfkp
        Currency.GBP -> R.string.cgbp
        Currency.GEL -> R.string.cgel
        Currency.GHS -> R.string.cghs
        Currency.GIP -> R.string.cgip
        Currency.GMD -> R.string.cgmd
        Currency.GNF -> R.string.cgnf
        Currency.GTQ -> R.string.cgtq
        Currency.GYD -> R.string.cgyd
        Currency.HKD -> R.string.chkd
        Currency.HNL -> R.string.chnl
        Currency.HRK -> R.string.chrk
        Currency.HTG -> R.string.chtg
        Currency.HUF -> R.string.chuf
        Currency.IDR -> R.string.cidr
        Currency.ILS -> R.string.cils
        Currency.INR -> R.string.cinr
        Currency.IQD -> R.string.ciqd
        Currency.IRR -> R.string.cirr
        Currency.ISK -> R.string.cisk
        Currency.JMD -> R.string.cjmd
        Currency.JOD -> R.string.cjod
        Currency.JPY -> R.string.cjpy
        Currency.KES -> R.string.ckes
        Currency.KGS -> R.string.ckgs
        Currency.KHR -> R.string.ckhr
        Currency.KMF -> R.string.ckmf
        Currency.KPW -> R.string.ckpw
        Currency.KRW -> R.string.ckrw
        Currency.KWD -> R.string.ckwd
        Currency.KYD -> R.string.ckyd
        Currency.KZT -> R.string.ckzt
        Currency.LAK -> R.string.clak
        Currency.LBP -> R.string.clbp
        Currency.LKR -> R.string.clkr
        Currency.LRD -> R.string.clrd
        Currency.LSL -> R.string.clsl
        Currency.LTC -> R.string.cltc
        Currency.LYD -> R.string.clyd
        Currency.MAD -> R.string.cmad
        Currency.MDL -> R.string.cmdl
        Currency.MGA -> R.string.cmga
        Currency.MKD -> R.string.cmkd
        Currency.MMK -> R.string.cmmk
        Currency.MNT -> R.string.cmnt
        Currency.MOP -> R.string.cmop
        Currency.MRU -> R.string.cmru
        Currency.MUR -> R.string.cmur
        Currency.MVR -> R.string.cmvr
        Currency.MWK -> R.string.cmwk
        Currency.MXN -> R.string.cmxn
        Currency.MYR -> R.string.cmyr
        Currency.MZN -> R.string.cmzn
        Currency.NAD -> R.string.cnad
        Currency.NGN -> R.string.cngn
        Currency.NIO -> R.string.cnio
        Currency.NOK -> R.string.cnok
        Currency.NPR -> R.string.cnpr
        Currency.NZD -> R.string.cnzd
        Currency.OMR -> R.string.comr
        Currency.PAB -> R.string.cpab
        Currency.PEN -> R.string.cpen
        Currency.PGK -> R.string.cpgk
        Currency.PHP -> R.string.cphp
        Currency.PKR -> R.string.cpkr
        Currency.PLN -> R.string.cpln
        Currency.PYG -> R.string.cpyg
        Currency.QAR -> R.string.cqar
        Currency.RON -> R.string.cron
        Currency.RSD -> R.string.crsd
        Currency.RUB -> R.string.crub
        Currency.RWF -> R.string.crwf
        Currency.SAR -> R.string.csar
        Currency.SBD -> R.string.csbd
        Currency.SCR -> R.string.cscr
        Currency.SDG -> R.string.csdg
        Currency.SEK -> R.string.csek
        Currency.SGD -> R.string.csgd
        Currency.SHP -> R.string.cshp
        Currency.SLL -> R.string.csll
        Currency.SOS -> R.string.csos
        Currency.SRD -> R.string.csrd
        Currency.SSP -> R.string.cssp
        Currency.STN -> R.string.cstn
        Currency.SVC -> R.string.csvc
        Currency.SYP -> R.string.csyp
        Currency.SZL -> R.string.cszl
        Currency.THB -> R.string.cthb
        Currency.TJS -> R.string.ctjs
        Currency.TMT -> R.string.ctmt
        Currency.TND -> R.string.ctnd
        Currency.TOP -> R.string.ctop
        Currency.TRY -> R.string.ctry
        Currency.TTD -> R.string.cttd
        Currency.TWD -> R.string.ctwd
        Currency.TZS -> R.string.ctzs
        Currency.UAH -> R.string.cuah
        Currency.UGX -> R.string.cugx
        Currency.USD -> R.string.cusd
        Currency.UYU -> R.string.cuyu
        Currency.UZS -> R.string.cuzs
        Currency.VES -> R.string.cves
        Currency.VND -> R.string.cvnd
        Currency.VUV -> R.string.cvuv
        Currency.WST -> R.string.cwst
        Currency.XAF -> R.string.cxaf
        Currency.XAG -> R.string.cxag
        Currency.XAU -> R.string.cxau
        Currency.XCD -> R.string.cxcd
        Currency.XDR -> R.string.cxdr
        Currency.XMR -> R.string.cxmr
        Currency.XOF -> R.string.cxof
        Currency.XPD -> R.string.cxpd
        Currency.XPF -> R.string.cxpf
        Currency.XPT -> R.string.cxpt
        Currency.XRP -> R.string.cxrp
        Currency.YER -> R.string.cyer
        Currency.ZAR -> R.string.czar
        // When a constant is added to Currency, this expression stops compiling until a branch and
        // a matching string resource are added. The new resource needs a value for every
        // configuration the app ships, or getString may not find text for it.
        Currency.ZMW -> R.string.czmw
    }.let(context::getString)
}
