/*
 * Binds a layout's close button, its container, the features list, an ImageClipper image, the
 * price text and the purchase button, and keeps each in a final field together with the root. bind
 * finds seven views in order, the last being title, which must be present but is not stored. The
 * first missing view stops bind with a NullPointerException that carries its resource name.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.ai.scientific.photo.maths.solver.free.R;
import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPurchaseBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final FrameLayout closeButtonContainer;
    @NonNull
    public final RecyclerView features;
    /**
     * The layout must hold an ImageClipper under this ID, not a plain ImageView; any other view
     * class there makes bind throw ClassCastException.
     */
    @NonNull
    public final ImageClipper image;
    @NonNull
    public final TextView price;
    @NonNull
    public final RedistButton purchaseButton;

    /**
     * Stores the references as given, without checks; bind is the path that ensures they are
     * non-null.
     */
    public ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeButton,
            @NonNull FrameLayout closeButtonContainer,
            @NonNull RecyclerView features,
            @NonNull ImageClipper image,
            @NonNull TextView price,
            @NonNull RedistButton purchaseButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.closeButtonContainer = closeButtonContainer;
        this.features = features;
        this.image = image;
        this.price = price;
        this.purchaseButton = purchaseButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPurchaseBinding bind(@NonNull View rootView) {
        // id always equals the ID of the lookup in progress.
        int id = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
        if (closeButton != null) {
            id = R.id.close_button_container;
            FrameLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, R.id.close_button_container);
            if (closeButtonContainer != null) {
                id = R.id.features;
                RecyclerView features = ViewBindings.findChildViewById(rootView, R.id.features);
                if (features != null) {
                    id = R.id.image;
                    ImageClipper image = ViewBindings.findChildViewById(rootView, R.id.image);
                    if (image != null) {
                        id = R.id.price;
                        TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
                        if (price != null) {
                            id = R.id.purchase_button;
                            RedistButton purchaseButton = ViewBindings.findChildViewById(rootView, R.id.purchase_button);
                            if (purchaseButton != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    // Arguments follow the constructor's order; the cast of
                                    // rootView throws ClassCastException if the layout root is not
                                    // a ConstraintLayout.
                                    return new ActivityPurchaseBinding((ConstraintLayout) rootView,
                                            closeButton,
                                            closeButtonContainer,
                                            features,
                                            image,
                                            price,
                                            purchaseButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If features is missing, id was last set to the features ID, so the message reads
        // "Missing required view with ID: " followed by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
