/*
 * Verifies that a layout contains seventeen required child views and that its root is a
 * ConstraintLayout, then returns a binding that holds none of them. The lookups run strictly in
 * order: background, button, face_image, five_star_indicator, intro_star, the two message texts,
 * rate_text and its container, rating_description and its container, star1 to star5, then
 * touch_outside. Each lookup sits inside the previous success, so a layout missing several views
 * reports only the earliest of them in that order.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class ActivityRatingEmpowerBinding implements ViewBinding {
    @NonNull
    public static ActivityRatingEmpowerBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and never cleared, so after a null result it still
        // points at the view that was missing.
        int id = R.id.background;
        // background is typed as a plain View, so any view class under that ID passes. The later
        // lookups need their declared classes or subclasses, or the assignment throws
        // ClassCastException.
        View background = ViewBindings.findChildViewById(rootView, R.id.background);
        if (background != null) {
            id = R.id.button;
            RedistButton button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button != null) {
                id = R.id.face_image;
                ImageView faceImage = ViewBindings.findChildViewById(rootView, R.id.face_image);
                if (faceImage != null) {
                    id = R.id.five_star_indicator;
                    ImageView fiveStarIndicator = ViewBindings.findChildViewById(rootView, R.id.five_star_indicator);
                    if (fiveStarIndicator != null) {
                        id = R.id.intro_star;
                        ImageView introStar = ViewBindings.findChildViewById(rootView, R.id.intro_star);
                        if (introStar != null) {
                            id = R.id.message_desc_text;
                            TextView messageDescText = ViewBindings.findChildViewById(rootView, R.id.message_desc_text);
                            // message_desc_text is looked up before message_text, so when both are
                            // missing message_desc_text is the one reported.
                            if (messageDescText != null) {
                                id = R.id.message_text;
                                TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
                                if (messageText != null) {
                                    id = R.id.rate_text;
                                    TextView rateText = ViewBindings.findChildViewById(rootView, R.id.rate_text);
                                    if (rateText != null) {
                                        id = R.id.rate_text_container;
                                        // rate_text is checked before its container, and
                                        // rating_description before its container, so a layout
                                        // missing both a text and its container names the text.
                                        FrameLayout rateTextContainer = ViewBindings.findChildViewById(rootView, R.id.rate_text_container);
                                        if (rateTextContainer != null) {
                                            id = R.id.rating_description;
                                            TextView ratingDescription = ViewBindings.findChildViewById(rootView, R.id.rating_description);
                                            if (ratingDescription != null) {
                                                id = R.id.rating_description_container;
                                                // rating_description_container must be a
                                                // LinearLayout, unlike rate_text_container, which is
                                                // a FrameLayout.
                                                LinearLayout ratingDescriptionContainer = ViewBindings.findChildViewById(rootView, R.id.rating_description_container);
                                                if (ratingDescriptionContainer != null) {
                                                    id = R.id.star1;
                                                    // Each of the five stars is looked up by its own ID
                                                    // and must be a StarView; a layout with only four
                                                    // stars fails on star5 with that resource name.
                                                    StarView star1 = ViewBindings.findChildViewById(rootView, R.id.star1);
                                                    if (star1 != null) {
                                                        id = R.id.star2;
                                                        StarView star2 = ViewBindings.findChildViewById(rootView, R.id.star2);
                                                        if (star2 != null) {
                                                            id = R.id.star3;
                                                            StarView star3 = ViewBindings.findChildViewById(rootView, R.id.star3);
                                                            if (star3 != null) {
                                                                id = R.id.star4;
                                                                StarView star4 = ViewBindings.findChildViewById(rootView, R.id.star4);
                                                                if (star4 != null) {
                                                                    id = R.id.star5;
                                                                    StarView star5 = ViewBindings.findChildViewById(rootView, R.id.star5);
                                                                    if (star5 != null) {
                                                                        id = R.id.touch_outside;
                                                                        // touch_outside accepts any View class, like
                                                                        // background.
                                                                        View touchOutside = ViewBindings.findChildViewById(rootView, R.id.touch_outside);
                                                                        if (touchOutside != null) {
                                                                            // The root view is required to be a ConstraintLayout
                                                                            ConstraintLayout root = (ConstraintLayout) rootView;
                                                                            // Reached only when all seventeen lookups succeed.
                                                                            // The cast just above throws ClassCastException for
                                                                            // a root of another type, and the returned object
                                                                            // carries no view references.
                                                                            return new ActivityRatingEmpowerBinding();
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
        // The exception is a NullPointerException with "Missing required view with ID: " plus the
        // full resource name, for example the star3 resource when star3 is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
