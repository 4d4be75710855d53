/*
 * Verifies that a layout contains eighteen required child views and that its root is a
 * ConstraintLayout, then returns a binding that holds none of them. The lookups nest in this
 * order: background, button, face_image, five_star_indicator, intro_star, message_desc_text,
 * message_text, rate_text, rate_text_container, rating_description, rating_description_container,
 * star1 through star5, toolbar and touch_outside. Only the first missing view in that order is
 * reported, as a NullPointerException carrying its resource name.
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
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import binding.ViewBinding;

public final class ActivityRatingEmpowerBottomSheetBinding implements ViewBinding {
    @NonNull
    public static ActivityRatingEmpowerBottomSheetBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup and never cleared, so after a null result it
        // still holds the ID of the view that was missing.
        int id = R.id.background;
        // background must be a ConstraintLayout here, not just any View; a background of another
        // class throws ClassCastException at this assignment instead of the missing-view error.
        ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
        if (background != null) {
            id = R.id.button;
            RedistButton button = ViewBindings.findChildViewById(rootView, R.id.button);
            if (button != null) {
                id = R.id.face_image;
                // face_image, five_star_indicator and intro_star must all be ImageView and are
                // checked one at a time, each by its own ID.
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
                            // message_desc_text comes before message_text, so when both are absent
                            // message_desc_text is the one named.
                            if (messageDescText != null) {
                                id = R.id.message_text;
                                TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
                                if (messageText != null) {
                                    id = R.id.rate_text;
                                    TextView rateText = ViewBindings.findChildViewById(rootView, R.id.rate_text);
                                    if (rateText != null) {
                                        // rate_text_container must be a FrameLayout, while
                                        // rating_description_container further on must be a
                                        // LinearLayout; each text is checked before its container.
                                        id = R.id.rate_text_container;
                                        FrameLayout rateTextContainer = ViewBindings.findChildViewById(rootView, R.id.rate_text_container);
                                        if (rateTextContainer != null) {
                                            id = R.id.rating_description;
                                            TextView ratingDescription = ViewBindings.findChildViewById(rootView, R.id.rating_description);
                                            if (ratingDescription != null) {
                                                id = R.id.rating_description_container;
                                                LinearLayout ratingDescriptionContainer = ViewBindings.findChildViewById(rootView, R.id.rating_description_container);
                                                if (ratingDescriptionContainer != null) {
                                                    id = R.id.star1;
                                                    // The five stars must each be a StarView and are
                                                    // checked in ascending order, so a layout with four
                                                    // stars fails on star5.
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
                                                                        id = R.id.toolbar;
                                                                        // toolbar must be a MaterialToolbar and is checked
                                                                        // after all five stars, so a layout missing both
                                                                        // star2 and toolbar reports star2.
                                                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                        if (toolbar != null) {
                                                                            id = R.id.touch_outside;
                                                                            // touch_outside accepts any View class and is the
                                                                            // last lookup.
                                                                            View touchOutside = ViewBindings.findChildViewById(rootView, R.id.touch_outside);
                                                                            if (touchOutside != null) {
                                                                                // The root view is required to be a ConstraintLayout
                                                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                // Reached only when all eighteen lookups succeed.
                                                                                // The cast just above throws ClassCastException for
                                                                                // a root of another type, and the returned object
                                                                                // holds no view references.
                                                                                return new ActivityRatingEmpowerBottomSheetBinding();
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
        // With only toolbar missing, id was last set to the toolbar ID, so the message is "Missing
        // required view with ID: " followed by the toolbar's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
