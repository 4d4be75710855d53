/*
 * Describes three kinds of subscription screen data as a sealed Parcelable interface, each variant
 * a data class with its own hand-written Parcel layout. writeToParcel in each variant fixes the
 * order of values, and its CREATOR must read the same values in the same order, since a Parcel
 * carries no field names. Standard and Discount also hand out their promotions and features config
 * through the provider interfaces they implement, while WinBack implements neither.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import config.FeaturesConfigProvider
import config.PromotionsProvider

sealed interface SubscriptionType2 : Parcelable {

    val title: TitleProvider

    /**
     * Each variant overrides this with its own ProductsConfig subtype, so code holding a concrete
     * variant gets the narrower type without a cast.
     */
    val productsConfig: ProductsConfig

    /**
     * Carried through parceling as an int 1 or 0, and every variant defaults it to true.
     */
    val isOldInfoText: Boolean

    /**
     * Nullable, and parceled through TextUtils, which keeps a null and any text styling spans.
     */
    val subscriptionButtonText: CharSequence?

    val subscriptionButtonTrialText: CharSequence?

    data class Standard(
        override val title: TitleProvider,
        val image: AppImage,
        val subtitleResId: Int?,
        val backgroundImageResId: Int?,
        override val productsConfig: ProductsConfig.Standard,
        val promotions: Promotions,
        val featuresConfig: FeaturesConfig,
        val prileNia: PrileNia? = null,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val isOldInfoText: Boolean = true,
    ) : SubscriptionType2, PromotionsProvider, FeaturesConfigProvider {

        // Returns the constructor value unchanged, which lets callers typed as PromotionsProvider
        // reach the promotions without knowing the variant.
        override fun providePromotions(): Promotions = promotions

        override fun provideFeaturesConfig(): FeaturesConfig = featuresConfig

        // Zero means no file descriptors are among the written contents.
        override fun describeContents(): Int = 0

        // The write order here is the wire format: createFromParcel below reads the same fields in
        // the same sequence, so adding or moving a field means changing both.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the concrete class name before the data, letting the reader
            // rebuild whichever TitleProvider implementation was stored.
            dest.writeParcelable(title, flags)
            // Written inline with no class name, so the reader must call AppImage.CREATOR directly
            // at this exact position.
            image.writeToParcel(dest, flags)

            // Nullable ints are written as a presence flag followed by the value
            if (subtitleResId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(subtitleResId)
            }

            if (backgroundImageResId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(backgroundImageResId)
            }

            productsConfig.writeToParcel(dest, flags)
            promotions.writeToParcel(dest, flags)
            featuresConfig.writeToParcel(dest, flags)
            // prileNia may be null; writeParcelable stores a null marker that readParcelable turns
            // back into null, which is why the reader has no !! for it.
            dest.writeParcelable(prileNia, flags)
            TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
            TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
            // The readers treat any non-zero int as true.
            dest.writeInt(if (isOldInfoText) 1 else 0)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Standard> {
                override fun createFromParcel(parcel: Parcel): Standard {
                    // The !! throws if the stream holds a null title, which writeToParcel never
                    // writes because title is non-null; Standard's class loader lets app classes
                    // resolve.
                    val title = parcel.readParcelable<TitleProvider>(Standard::class.java.classLoader)!!

                    val image = AppImage.CREATOR.createFromParcel(parcel)
                    // Example: subtitleResId = null and backgroundImageResId = 42 were written as
                    // the ints 0, 1, 42, so this line maps the 0 to null and the next line sees 1
                    // and reads 42.
                    val subtitleResId = if (parcel.readInt() == 0) null else parcel.readInt()
                    val backgroundImageResId = if (parcel.readInt() == 0) null else parcel.readInt()

                    // Each nested creator consumes exactly the bytes its writeToParcel produced,
                    // keeping later reads aligned.
                    val productsConfig = ProductsConfig.Standard.CREATOR.createFromParcel(parcel)
                    val promotions = Promotions.CREATOR.createFromParcel(parcel)

                    val featuresConfig = FeaturesConfig.CREATOR.createFromParcel(parcel)
                    val prileNia = parcel.readParcelable<PrileNia>(Standard::class.java.classLoader)

                    // Named arguments are evaluated in the order written, so the two CharSequence
                    // reads and the boolean read run after prileNia, as the writer expects.
                    // Reordering these arguments would shift the stream.
                    return Standard(
                        title = title,
                        image = image,
                        subtitleResId = subtitleResId,
                        backgroundImageResId = backgroundImageResId,
                        productsConfig = productsConfig,
                        promotions = promotions,
                        featuresConfig = featuresConfig,
                        prileNia = prileNia,
                        subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        isOldInfoText = parcel.readInt() != 0,
                    )
                }

                // Used by the framework to build typed arrays, and every entry starts as null.
                override fun newArray(size: Int): Array<Standard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same stream shape as Standard, but with discountBlockConfig in place of image, the two
     * resource ids and prileNia.
     */
    data class Discount(
        override val title: TitleProvider,
        val discountBlockConfig: DiscountBlockConfig,
        override val productsConfig: ProductsConfig.Discount,
        val promotions: Promotions,
        val featuresConfig: FeaturesConfig,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val isOldInfoText: Boolean = true,
    ) : SubscriptionType2, PromotionsProvider, FeaturesConfigProvider {

        override fun providePromotions(): Promotions = promotions

        override fun provideFeaturesConfig(): FeaturesConfig = featuresConfig

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(title, flags)
            // Written with its class name and read back with !!, so a non-null value is required
            // on both ends.
            dest.writeParcelable(discountBlockConfig, flags)
            productsConfig.writeToParcel(dest, flags)
            promotions.writeToParcel(dest, flags)
            featuresConfig.writeToParcel(dest, flags)
            TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
            TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
            dest.writeInt(if (isOldInfoText) 1 else 0)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Discount> {
                override fun createFromParcel(parcel: Parcel): Discount {
                    // All reads happen inside the argument list in the order written, matching
                    // writeToParcel value for value.
                    return Discount(
                        title = parcel.readParcelable<TitleProvider>(Discount::class.java.classLoader)!!,
                        discountBlockConfig = parcel.readParcelable(Discount::class.java.classLoader)!!,
                        productsConfig = ProductsConfig.Discount.CREATOR.createFromParcel(parcel),
                        promotions = Promotions.CREATOR.createFromParcel(parcel),
                        featuresConfig = FeaturesConfig.CREATOR.createFromParcel(parcel),
                        subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        isOldInfoText = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other two variants it implements no provider interfaces, and keeps its feature
     * resource ids as a length-prefixed int list.
     */
    data class WinBack(
        override val title: TitleProvider,
        val discount: Int,
        override val productsConfig: ProductsConfig.WinBack,
        val featuresResIds: List<Int>,
        override val subscriptionButtonText: CharSequence? = null,
        override val subscriptionButtonTrialText: CharSequence? = null,
        override val isOldInfoText: Boolean = true,
    ) : SubscriptionType2 {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(title, flags)
            // discount is a plain int, written and read with no presence flag.
            dest.writeInt(discount)
            productsConfig.writeToParcel(dest, flags)

            // The count goes first so the reader knows how many ints follow, and for [7, 9] the
            // stream gets 2, 7, 9.
            dest.writeInt(featuresResIds.size)
            for (featureResId in featuresResIds) {
                dest.writeInt(featureResId)
            }

            TextUtils.writeToParcel(subscriptionButtonText, dest, flags)
            TextUtils.writeToParcel(subscriptionButtonTrialText, dest, flags)
            dest.writeInt(if (isOldInfoText) 1 else 0)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<WinBack> {
                override fun createFromParcel(parcel: Parcel): WinBack {
                    val title = parcel.readParcelable<TitleProvider>(WinBack::class.java.classLoader)!!
                    val discount = parcel.readInt()
                    val products = ProductsConfig.WinBack.CREATOR.createFromParcel(parcel)

                    // The count sizes the list and drives exactly that many reads; 0 gives an
                    // empty list and the next read is the button text.
                    val featuresCount = parcel.readInt()
                    val featuresResIds = ArrayList<Int>(featuresCount)
                    repeat(featuresCount) {
                        featuresResIds.add(parcel.readInt())
                    }

                    return WinBack(
                        title = title,
                        discount = discount,
                        productsConfig = products,
                        featuresResIds = featuresResIds,
                        subscriptionButtonText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        subscriptionButtonTrialText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        isOldInfoText = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<WinBack?> = arrayOfNulls(size)
            }
        }
    }
}
