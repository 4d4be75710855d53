/*
 * A toolbar that inflates view_toolbar into itself and sets up its icons, tints and title from XML
 * attributes in init. It then switches between a default look and a search look through the
 * observable `mode` property. Assigning a different mode runs applyMode through ModeObserver.
 * Search mode shows the search field, a back icon, and a close action icon only while the query is
 * non-empty. Default mode restores the icons read from XML. The icon resource ids are kept in
 * fields so Default mode can restore them, and every edit of the search field is passed to
 * onSearchQueryChanged.
 */
package com.zenrolio.aicalc.design.widget

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.design.databinding.ViewToolbarBinding
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.screen.ScreenAspectRatio
import app.ui2.FocusKeyboardListener
import app.ui2.ToolbarClickListener
import app.ui2.Search
import app.ui2.TutorialScreen

class AppToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * The binding is created on first access by binding this view. That must happen after
     * View.inflate has added the layout's children, otherwise the bind call cannot find the views;
     * the first access in init comes right after the inflate.
     */
    private val binding by lazy { BindingFactory(this).invoke(this) }
    private val modeDelegate = ModeObserver(TutorialScreen.Default, this)
    var mode: TutorialScreen by modeDelegate

    private var navigationIconRes: Int = -1
    private var actionIconRes: Int = -1

    var onNavigationClick: (() -> Unit)? = null
    var onActionClick: (() -> Unit)? = null
    var onCloseSearchClicked: (() -> Unit)? = null
    var onClearSearchClicked: (() -> Unit)? = null
    var onSearchQueryChanged: ((String) -> Unit)? = null

    init {
        // Screens up to the widescreen ratio get the smaller toolbar.
        val screenMetrics = context.resources.displayMetrics
        // Dividing the longer side by the shorter gives the same ratio in portrait and landscape.
        // For example, 1080x2400 and 2400x1080 both give about 2.22, which is then compared with
        // ScreenAspectRatio.WIDESCREEN.
        val aspectRatio = maxOf(screenMetrics.widthPixels, screenMetrics.heightPixels).toFloat() /
            minOf(screenMetrics.widthPixels, screenMetrics.heightPixels)
        minimumHeight = if (aspectRatio <= ScreenAspectRatio.WIDESCREEN) {
            context.resources.getDimensionPixelSize(R.dimen.app_toolbar_min_height_small)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.app_toolbar_min_height)
        }

        View.inflate(context, R.layout.view_toolbar, this)
        binding.searchField.isEmojiCompatEnabled = false

        binding.navigationIconContainer.setOnClickListener(ToolbarClickListener(this, 0))

        binding.actionIconContainer.setOnClickListener(ToolbarClickListener(this, 1))

        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // This also fires for programmatic setText calls, which is why applyMode only sets the
            // text when it differs from the query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                onSearchQueryChanged?.invoke(query)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.searchField.onFocusChangeListener = FocusKeyboardListener(context)

        // A missing icon resource hides that icon, and its tint is only read when the icon is
        // present.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AppToolbar, 0, 0)
        navigationIconRes = ta.getResourceId(2, -1)
        if (navigationIconRes != -1) {
            binding.navigationIcon.setImageResource(navigationIconRes)
            ta.getColorStateList(3)?.let {
                binding.navigationIcon.imageTintList = it
            }
        } else {
            binding.navigationIcon.visibility = GONE
        }

        actionIconRes = ta.getResourceId(0, -1)
        if (actionIconRes != -1) {
            binding.actionIcon.setImageResource(actionIconRes)
            ta.getColorStateList(1)?.let {
                binding.actionIcon.imageTintList = it
            }
        } else {
            // This hides the action button through setActionButtonVisible so the title's end
            // margin widens as well, not just the container.
            setActionButtonVisible(false)
        }

        // Centering, colour and text appearance are only applied when a title string is given. For
        // colour and appearance, -1 is read as unset.
        val title = ta.getString(4)
        if (title != null) {
            binding.title.text = title
            if (ta.getBoolean(5, false)) {
                binding.title.gravity = Gravity.CENTER
            }

            ta.getColor(7, -0x1).takeIf { it != -0x1 }
                ?.let { binding.title.setTextColor(it) }

            ta.getResourceId(6, -0x1).takeIf { it != -0x1 }
                ?.let { binding.title.setTextAppearance(it) }
        }

        // The TypedArray must be recycled after its last read.
        ta.recycle()
    }

    /**
     * The start margin is always 4dp. The end margin is 4dp when the action button shows and 16dp
     * when it is hidden, so the title keeps some space from the edge. Sizes use the system display
     * metrics, so 4dp at a density of 2.0 becomes 8px. Assigning layoutParams back makes the
     * margin change take effect.
     */
    fun setActionButtonVisible(visible: Boolean) {
        binding.actionIconContainer.isVisible = visible
        (binding.titleContainer.layoutParams as MarginLayoutParams).apply {
            marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                Resources.getSystem().displayMetrics,
            ).roundToInt()

            marginEnd = if (visible) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    4f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
            } else {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    Resources.getSystem().displayMetrics,
                ).roundToInt()
            }

            binding.titleContainer.layoutParams = this
        }
    }

    /**
     * Setting the same mode again does not reapply it. The initial Default value is never applied
     * through here, so init itself must produce the default look.
     */
    private class ModeObserver(
        initialValue: TutorialScreen,
        private val toolbar: AppToolbar,
    ) : ObservableProperty<TutorialScreen>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: TutorialScreen,
            newValue: TutorialScreen,
        ) {
            if (oldValue != newValue) toolbar.applyMode(newValue)
        }
    }

    private fun applyMode(mode: TutorialScreen) {
        val title = binding.title
        val actionIcon = binding.actionIcon
        val navigationIcon = binding.navigationIcon
        val searchField = binding.searchField

        val isSearchRequested = mode is Search
        // The title is made invisible rather than gone, so it keeps its layout space while the
        // search field shows.
        title.isInvisible = isSearchRequested
        searchField.isVisible = isSearchRequested

        when (mode) {
            is Search -> {
                searchField.requestFocus()

                // Calling setText on equal text would still fire the TextWatcher and send the same
                // query back to onSearchQueryChanged, so the text is replaced only when it
                // differs.
                searchField.text.toString().also {
                    if (it != mode.query) searchField.setText(mode.query)
                }

                // With an empty query the close action is hidden; typing the first character does
                // not show it unless mode is set again.
                setActionButtonVisible(mode.query.isNotEmpty())
                actionIcon.setImageResource(R.drawable.ic_close_redist)

                navigationIcon.isVisible = true
                navigationIcon.setImageResource(R.drawable.ic_back_redist)
            }

            is TutorialScreen.Default -> {
                searchField.clearFocus()

                // Without an XML action icon, the action button is hidden.
                if (actionIconRes != -1) {
                    actionIcon.setImageResource(actionIconRes)
                    setActionButtonVisible(true)
                } else {
                    setActionButtonVisible(false)
                }

                // The navigation icon is shown only if XML gave one, even though Search mode
                // forced it visible with the back icon.
                navigationIcon.isGone = navigationIconRes == -1

                if (navigationIconRes != -1) {
                    navigationIcon.setImageResource(navigationIconRes)
                }
            }
        }
    }

    // Creates the binding for the captured view group; the passed argument is not used.
    private class BindingFactory(
        private val group: ViewGroup,
    ) : (ViewGroup) -> ViewToolbarBinding {
        override fun invoke(view: ViewGroup): ViewToolbarBinding {
            return ViewToolbarBinding.bind(group)
        }
    }
}
