/*
 * Checks the keypad included in the calculator app widget. Twenty ImageView keys, the digits 0 to
 * 9 followed by ten operation and editing keys in alphabetical order of id name, are looked up
 * beneath the root in a fixed order. The binding holds no fields, so a returned instance only
 * signals that every key was present with the right type. The first absent key stops the chain
 * with a NullPointerException naming its resource id, and the root is cast to LinearLayout only
 * after the last key is found.
 */
package com.zenrolio.aicalc.feature.widgets.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAppwidgetKeypadBinding implements LayoutBinding {
    @NonNull
    public static IncludeAppwidgetKeypadBinding bind(@NonNull View view) {
        // missingId starts at the first key and is overwritten just before each later lookup, so
        // at the throw it holds the first key whose lookup returned null.
        int missingId = R.id.keypad_0;
        // findChildViewById searches the root's descendants, not the root, and yields null when no
        // view has the id. A view with the id that is not an ImageView throws ClassCastException
        // at this cast instead.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_0)) != null) {
            missingId = R.id.keypad_1;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_1)) != null) {
                missingId = R.id.keypad_2;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_2)) != null) {
                    missingId = R.id.keypad_3;
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_3)) != null) {
                        missingId = R.id.keypad_4;
                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_4)) != null) {
                            // Digits are checked in ascending order, so a layout lacking both
                            // keypad_3 and keypad_7 reports keypad_3.
                            missingId = R.id.keypad_5;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_5)) != null) {
                                missingId = R.id.keypad_6;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_6)) != null) {
                                    missingId = R.id.keypad_7;
                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_7)) != null) {
                                        missingId = R.id.keypad_8;
                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_8)) != null) {
                                            missingId = R.id.keypad_9;
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_9)) != null) {
                                                // The non-digit keys follow from here, and none of
                                                // them is reached unless all ten digits were found.
                                                missingId = R.id.keypad_backspace;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_backspace)) != null) {
                                                    missingId = R.id.keypad_clear;
                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_clear)) != null) {
                                                        missingId = R.id.keypad_comma;
                                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_comma)) != null) {
                                                            missingId = R.id.keypad_div;
                                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_div)) != null) {
                                                                missingId = R.id.keypad_equals;
                                                                // For example, if every key up to keypad_div is
                                                                // present and keypad_equals is absent, missingId is
                                                                // R.id.keypad_equals when the throw runs.
                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_equals)) != null) {
                                                                    missingId = R.id.keypad_minus;
                                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_minus)) != null) {
                                                                        missingId = R.id.keypad_mul;
                                                                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_mul)) != null) {
                                                                            missingId = R.id.keypad_paren;
                                                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_paren)) != null) {
                                                                                missingId = R.id.keypad_percent;
                                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_percent)) != null) {
                                                                                    missingId = R.id.keypad_plus;
                                                                                    // keypad_plus is the twentieth and last check, and
                                                                                    // only when it is found does control leave the
                                                                                    // nested chain with a result.
                                                                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.keypad_plus)) != null) {
                                                                                        // A root that is not a LinearLayout fails here with
                                                                                        // ClassCastException. This only happens after all
                                                                                        // twenty keys were found, so a layout with both
                                                                                        // problems reports the missing key.
                                                                                        LinearLayout rootLayout = (LinearLayout) view;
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
        // Any failed check reaches this line. getResourceName converts the id into its
        // package:type/name text, so the exception identifies the key by name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
