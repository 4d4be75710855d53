/*
 * Renders an SVG or HTML fragment inside a transparent WebView. Each assignment to svgText wraps
 * the fragment in a page that centres it both ways and sets the text colour, then loads that page.
 * The colour and default font size come from the layout's SvgView attributes in init, before any
 * assignment can happen.
 */
package com.zenrolio.aicalc.feature.ixvonia.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebView
import com.calculator.ai.scientific.photo.maths.solver.free.R
import kotlin.properties.Delegates
import org.intellij.lang.annotations.Language

internal class SvgView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    /**
     * Full ARGB colour read once in init; only its RGB part reaches the page.
     */
    private val textColor: Int

    /**
     * The callback runs after every assignment, even one that repeats the same value, and reads
     * the new svgText when it builds the page.
     */
    private val svgTextObserver = Delegates.observable<String?>(null) { _, _, _ ->
        // CSS colour without the alpha channel
        val textColor = String.format("#%06X", 0xFFFFFF and textColor)
        @Language("HTML") val data = """
                    <html>
                    <head>
                    <style>
                    body {
                        text-align: center;
                        color: $textColor;
                    }
                    html, body {height:100%;}
                    html {display:table; width:100%;}
                    body {display:table-cell; text-align:center; vertical-align:middle;}
                    </style>
                    </head>
                    <body>$svgText</body>
                    </html>
                    """
        // The page is built fresh on each change, so any earlier content is replaced completely.
        loadDataWithBaseURL("about:blank", data, "text/html", "utf-8", "")
    }

    var svgText: String? by svgTextObserver

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.SvgView, 0, 0)

        // Black is used when the layout does not set the first attribute, and 16 is used as the
        // default font size when it does not set the second.
        textColor = attributes.getInteger(0, Color.BLACK)
        settings.defaultFontSize = attributes.getInt(1, 16)

        attributes.recycle()

        // A transparent background lets the parent show around and behind the centred content.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
