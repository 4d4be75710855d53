/*
 * Holds typed references to the views of the calculator's input area: the scrolling expression
 * container, the expression and result fields, the memory indicator, a text-size view and the trig
 * unit switch. bind searches the given root for nine ids in a fixed order and throws on the first
 * one it cannot find. Three Space views and a LinearLayout memory container are part of that check
 * but are not kept as fields, so the layout must contain them even though callers can't reach them
 * through this object.
 */
package com.zenrolio.aicalc.feature.calculator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.RightAlignedHorizontalScrollView;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ExpressionInputField;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.MemoryIndicator;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.ResultInputField;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.TextSizeAwareTextView;
import com.zenrolio.aicalc.feature.calculator.ui.widget.input.TrigUnitSwitchView;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInputLayoutBinding implements LayoutBinding {
    @NonNull
    public final RightAlignedHorizontalScrollView expressionContainer;
    @NonNull
    public final ExpressionInputField expressionField;
    @NonNull
    public final MemoryIndicator memoryIndicator;
    @NonNull
    public final ResultInputField resultField;
    @NonNull
    public final TextSizeAwareTextView textSizeView;
    @NonNull
    public final TrigUnitSwitchView trigUnitSwitch;

    /**
     * Stores the six references as given; bind is the path that checks them against a real layout,
     * while direct callers must supply non-null views themselves.
     */
    public ViewInputLayoutBinding(@NonNull final RightAlignedHorizontalScrollView expressionContainer, @NonNull final ExpressionInputField expressionField, @NonNull final MemoryIndicator memoryIndicator, @NonNull final ResultInputField resultField, @NonNull final TextSizeAwareTextView textSizeView, @NonNull final TrigUnitSwitchView trigUnitSwitch) {
        this.expressionContainer = expressionContainer;
        this.expressionField = expressionField;
        this.memoryIndicator = memoryIndicator;
        this.resultField = resultField;
        this.textSizeView = textSizeView;
        this.trigUnitSwitch = trigUnitSwitch;
    }

    @NonNull
    public static ViewInputLayoutBinding bind(@NonNull final View view) {
        // Each id assignment comes before its lookup, so the exception message reports the first
        // absent view in this order: bottom_spacer, expression_container, expression_view,
        // memory_container, memory_indicator, memory_spacer, result_view, text_size_calculator,
        // top_spacer, trig_unit_switch_view.
        int id = R.id.bottom_spacer;
        // Only checked for null; the spacer reference is dropped once found.
        final Space space = (Space) ViewBindings.findChildViewById(view, R.id.bottom_spacer);
        if (space != null) {
            id = R.id.expression_container;
            final RightAlignedHorizontalScrollView expressionContainer = (RightAlignedHorizontalScrollView) ViewBindings.findChildViewById(view, R.id.expression_container);
            if (expressionContainer != null) {
                id = R.id.expression_view;
                final ExpressionInputField expressionField = (ExpressionInputField) ViewBindings.findChildViewById(view, R.id.expression_view);
                if (expressionField != null) {
                    id = R.id.memory_container;
                    // The memory container must exist, but only memory_indicator is exposed, and
                    // it is looked up separately from the same root rather than through this
                    // container.
                    final LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.memory_container);
                    if (linearLayout != null) {
                        id = R.id.memory_indicator;
                        final MemoryIndicator memoryIndicator = (MemoryIndicator) ViewBindings.findChildViewById(view, R.id.memory_indicator);
                        if (memoryIndicator != null) {
                            id = R.id.memory_spacer;
                            final Space space2 = (Space) ViewBindings.findChildViewById(view, R.id.memory_spacer);
                            if (space2 != null) {
                                id = R.id.result_view;
                                final ResultInputField resultField = (ResultInputField) ViewBindings.findChildViewById(view, R.id.result_view);
                                if (resultField != null) {
                                    id = R.id.text_size_calculator;
                                    // A view with this id of a different class would make the cast
                                    // throw ClassCastException rather than the missing-view
                                    // NullPointerException.
                                    final TextSizeAwareTextView textSizeView = (TextSizeAwareTextView) ViewBindings.findChildViewById(view, R.id.text_size_calculator);
                                    if (textSizeView != null) {
                                        id = R.id.top_spacer;
                                        final Space space3 = (Space) ViewBindings.findChildViewById(view, R.id.top_spacer);
                                        if (space3 != null) {
                                            id = R.id.trig_unit_switch_view;
                                            final TrigUnitSwitchView trigUnitSwitch = (TrigUnitSwitchView) ViewBindings.findChildViewById(view, R.id.trig_unit_switch_view);
                                            if (trigUnitSwitch != null) {
                                                return new ViewInputLayoutBinding(expressionContainer, expressionField, memoryIndicator, resultField, textSizeView, trigUnitSwitch);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. For example, if result_view is absent, id
        // was last set to R.id.result_view, so the message ends with that resource's full name and
        // none of the later views are searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
