package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import f4.a_2;

/**
 * Binding for the widget keypad layout. It stores nothing and only checks that all twenty key
 * views exist.
 */
public final class IncludeAppwidgetKeypadBinding implements a_2 {
    @NonNull
    public static IncludeAppwidgetKeypadBinding bind(@NonNull View view) {
        // The keys are checked in a fixed order: digits 0 to 9, then backspace, clear, comma, div,
        // equals, minus, mul, paren, percent and plus. missingId is advanced before each lookup,
        // so the reported ID is always the first key missing in that order.
        int missingId = R.id.keypad_0;
        if (((ImageView) p2.a_2.x(R.id.keypad_0, view)) != null) {
            missingId = R.id.keypad_1;
            if (((ImageView) p2.a_2.x(R.id.keypad_1, view)) != null) {
                missingId = R.id.keypad_2;
                if (((ImageView) p2.a_2.x(R.id.keypad_2, view)) != null) {
                    missingId = R.id.keypad_3;
                    if (((ImageView) p2.a_2.x(R.id.keypad_3, view)) != null) {
                        missingId = R.id.keypad_4;
                        if (((ImageView) p2.a_2.x(R.id.keypad_4, view)) != null) {
                            missingId = R.id.keypad_5;
                            if (((ImageView) p2.a_2.x(R.id.keypad_5, view)) != null) {
                                missingId = R.id.keypad_6;
                                if (((ImageView) p2.a_2.x(R.id.keypad_6, view)) != null) {
                                    missingId = R.id.keypad_7;
                                    if (((ImageView) p2.a_2.x(R.id.keypad_7, view)) != null) {
                                        missingId = R.id.keypad_8;
                                        if (((ImageView) p2.a_2.x(R.id.keypad_8, view)) != null) {
                                            missingId = R.id.keypad_9;
                                            if (((ImageView) p2.a_2.x(R.id.keypad_9, view)) != null) {
                                                missingId = R.id.keypad_backspace;
                                                if (((ImageView) p2.a_2.x(R.id.keypad_backspace, view)) != null) {
                                                    missingId = R.id.keypad_clear;
                                                    if (((ImageView) p2.a_2.x(R.id.keypad_clear, view)) != null) {
                                                        missingId = R.id.keypad_comma;
                                                        if (((ImageView) p2.a_2.x(R.id.keypad_comma, view)) != null) {
                                                            missingId = R.id.keypad_div;
                                                            if (((ImageView) p2.a_2.x(R.id.keypad_div, view)) != null) {
                                                                missingId = R.id.keypad_equals;
                                                                if (((ImageView) p2.a_2.x(R.id.keypad_equals, view)) != null) {
                                                                    missingId = R.id.keypad_minus;
                                                                    if (((ImageView) p2.a_2.x(R.id.keypad_minus, view)) != null) {
                                                                        missingId = R.id.keypad_mul;
                                                                        if (((ImageView) p2.a_2.x(R.id.keypad_mul, view)) != null) {
                                                                            missingId = R.id.keypad_paren;
                                                                            if (((ImageView) p2.a_2.x(R.id.keypad_paren, view)) != null) {
                                                                                missingId = R.id.keypad_percent;
                                                                                if (((ImageView) p2.a_2.x(R.id.keypad_percent, view)) != null) {
                                                                                    missingId = R.id.keypad_plus;
                                                                                    if (((ImageView) p2.a_2.x(R.id.keypad_plus, view)) != null) {
                                                                                        // The root is cast only after every key is found, so
                                                                                        // a root that is not a LinearLayout throws
                                                                                        // ClassCastException instead of the missing-view
                                                                                        // error.
                                                                                        LinearLayout rootLayout = (LinearLayout) view;
                                                                                        // The returned instance has no fields. Callers get
                                                                                        // only confirmation that the layout has every key,
                                                                                        // not references to them.
                                                                                        return new IncludeAppwidgetKeypadBinding();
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
        // If any key is absent, no binding is returned. The exception message names the resource
        // entry of that key.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
