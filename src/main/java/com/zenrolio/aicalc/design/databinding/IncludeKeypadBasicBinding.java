/*
 * Wraps the keypad layout include_keypad_basic in a view binding. inflate builds the layout and
 * hands it to bind, which checks by ID and widget class that each of twenty keypad keys exists
 * under the root before it returns a binding. The binding keeps only the root ConstraintLayout and
 * holds no field for any key. A layout that lacks a key therefore fails as soon as it is bound,
 * not later when the key is used.
 */
package com.zenrolio.aicalc.design.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.aicalc.design.widget.keypad.key.ClearKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.DecimalKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.EqualsKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.NumberKeypadButton;
import com.zenrolio.aicalc.design.widget.keypad.key.OperatorKeypadButton;

import androidx.viewbinding.ViewBindings;

public final class IncludeKeypadBasicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public IncludeKeypadBasicBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeKeypadBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the view unattached, so the
        // caller must add getRoot() to a container. Without a parent, the layout_ attributes on
        // the XML root are not applied.
        return bind(inflater.inflate(R.layout.include_keypad_basic, null, false));
    }

    @NonNull
    public static IncludeKeypadBasicBinding bind(@NonNull View view) {
        // i10 always holds the ID currently being checked, so when a lookup fails the exception
        // below names that ID. The checks run in a fixed order and stop at the first missing key.
        int i10 = R.id.keypad_0;
        // Each cast fixes the class a key must have. A view with the right ID but a different
        // class throws ClassCastException here, instead of the NullPointerException further down.
        if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_0)) != null) {
            i10 = R.id.keypad_1;
            if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_1)) != null) {
                i10 = R.id.keypad_2;
                if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_2)) != null) {
                    i10 = R.id.keypad_3;
                    if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_3)) != null) {
                        i10 = R.id.keypad_4;
                        if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_4)) != null) {
                            i10 = R.id.keypad_5;
                            if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_5)) != null) {
                                i10 = R.id.keypad_6;
                                if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_6)) != null) {
                                    i10 = R.id.keypad_7;
                                    if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_7)) != null) {
                                        i10 = R.id.keypad_8;
                                        if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_8)) != null) {
                                            i10 = R.id.keypad_9;
                                            if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_9)) != null) {
                                                i10 = R.id.keypad_backspace;
                                                if (((NumberKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_backspace)) != null) {
                                                    i10 = R.id.keypad_clear;
                                                    if (((ClearKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_clear)) != null) {
                                                        i10 = R.id.keypad_comma;
                                                        if (((DecimalKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_comma)) != null) {
                                                            i10 = R.id.keypad_div;
                                                            if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_div)) != null) {
                                                                i10 = R.id.keypad_equals;
                                                                if (((EqualsKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_equals)) != null) {
                                                                    i10 = R.id.keypad_minus;
                                                                    if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_minus)) != null) {
                                                                        i10 = R.id.keypad_mul;
                                                                        if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_mul)) != null) {
                                                                            i10 = R.id.keypad_paren;
                                                                            if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_paren)) != null) {
                                                                                i10 = R.id.keypad_percent;
                                                                                if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_percent)) != null) {
                                                                                    i10 = R.id.keypad_plus;
                                                                                    if (((OperatorKeypadButton) ViewBindings.findChildViewById(view, R.id.keypad_plus)) != null) {
                                                                                        // This line is reached only when all twenty keys
                                                                                        // were found. The root cast assumes the layout's top
                                                                                        // view is a ConstraintLayout and throws
                                                                                        // ClassCastException otherwise.
                                                                                        return new IncludeKeypadBasicBinding((ConstraintLayout) view);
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
        // Worked case: if keypad_0 through keypad_clear exist but keypad_comma does not, i10 was
        // last set to R.id.keypad_comma. The message then ends with that key's full resource name
        // in the form package:type/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i10)));
    }
}
