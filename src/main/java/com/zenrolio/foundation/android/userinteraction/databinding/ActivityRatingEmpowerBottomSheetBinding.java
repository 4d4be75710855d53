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

import f4.a_2;

import views.ViewFinder;

/**
 * Bottom-sheet rating binding; it requires the same views as the full-screen rating layout plus a
 * toolbar.
 */
public final class ActivityRatingEmpowerBottomSheetBinding implements a_2 {
    @NonNull
    public static ActivityRatingEmpowerBottomSheetBinding bind(@NonNull View rootView) {
        // The id is set before each lookup so the error names the first missing view.
        int id = R.id.background;
        // The background is typed as ConstraintLayout here, so a different view type under this id
        // would fail at the call.
        ConstraintLayout background = ViewFinder.findView(R.id.background, rootView);
        if (background != null) {
            id = R.id.button;
            RedistButton button = ViewFinder.findView(R.id.button, rootView);
            if (button != null) {
                id = R.id.face_image;
                ImageView faceImage = ViewFinder.findView(R.id.face_image, rootView);
                if (faceImage != null) {
                    id = R.id.five_star_indicator;
                    ImageView fiveStarIndicator = ViewFinder.findView(R.id.five_star_indicator, rootView);
                    if (fiveStarIndicator != null) {
                        id = R.id.intro_star;
                        ImageView introStar = ViewFinder.findView(R.id.intro_star, rootView);
                        if (introStar != null) {
                            id = R.id.message_desc_text;
                            TextView messageDescText = ViewFinder.findView(R.id.message_desc_text, rootView);
                            if (messageDescText != null) {
                                id = R.id.message_text;
                                TextView messageText = ViewFinder.findView(R.id.message_text, rootView);
                                if (messageText != null) {
                                    id = R.id.rate_text;
                                    TextView rateText = ViewFinder.findView(R.id.rate_text, rootView);
                                    if (rateText != null) {
                                        id = R.id.rate_text_container;
                                        FrameLayout rateTextContainer = ViewFinder.findView(R.id.rate_text_container, rootView);
                                        if (rateTextContainer != null) {
                                            id = R.id.rating_description;
                                            TextView ratingDescription = ViewFinder.findView(R.id.rating_description, rootView);
                                            if (ratingDescription != null) {
                                                id = R.id.rating_description_container;
                                                LinearLayout ratingDescriptionContainer = ViewFinder.findView(R.id.rating_description_container, rootView);
                                                if (ratingDescriptionContainer != null) {
                                                    id = R.id.star1;
                                                    StarView star1 = ViewFinder.findView(R.id.star1, rootView);
                                                    if (star1 != null) {
                                                        id = R.id.star2;
                                                        StarView star2 = ViewFinder.findView(R.id.star2, rootView);
                                                        if (star2 != null) {
                                                            id = R.id.star3;
                                                            StarView star3 = ViewFinder.findView(R.id.star3, rootView);
                                                            if (star3 != null) {
                                                                id = R.id.star4;
                                                                StarView star4 = ViewFinder.findView(R.id.star4, rootView);
                                                                if (star4 != null) {
                                                                    id = R.id.star5;
                                                                    StarView star5 = ViewFinder.findView(R.id.star5, rootView);
                                                                    if (star5 != null) {
                                                                        // The toolbar is the extra view that this variant
                                                                        // requires.
                                                                        id = R.id.toolbar;
                                                                        MaterialToolbar toolbar = ViewFinder.findView(R.id.toolbar, rootView);
                                                                        if (toolbar != null) {
                                                                            id = R.id.touch_outside;
                                                                            View touchOutside = ViewFinder.findView(R.id.touch_outside, rootView);
                                                                            if (touchOutside != null) {
                                                                                // The root view is required to be a ConstraintLayout
                                                                                ConstraintLayout root = (ConstraintLayout) rootView;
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
        // A missing view throws a NullPointerException naming it, so a binding is never returned
        // incomplete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
