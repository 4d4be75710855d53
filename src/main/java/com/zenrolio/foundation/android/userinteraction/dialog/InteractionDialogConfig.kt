/*
 * Describes a dialog's text, image, buttons, flags, theme, type and view provider; it is built
 * through Builder and passed between components as a Parcelable. Callers set the Builder's mutable
 * fields and call build, which copies them into the read-only config through the private
 * constructor. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the same
 * order, because a Parcel carries no field names. Each nullable value is written as an int
 * presence flag, 0 or 1, and the value follows only when the flag is 1.
 */
package com.zenrolio.foundation.android.userinteraction.dialog

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.interaction.DialogViewFactory
import app.interaction.DialogViewProvider
import interaction.InteractionType
import kotlinx.parcelize.parcelableCreator
import com.calculator.ai.scientific.photo.maths.solver.free.R

class InteractionDialogConfig private constructor(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val image: InteractionDialogImage?,
    val primaryButton: InteractionDialogButton?,
    val secondaryButton: InteractionDialogButton?,
    val isCancelable: Boolean,
    val isFullScreen: Boolean,
    val isNightMode: Boolean?,
    val isTitleVisible: Boolean?,
    val isSubtitleVisible: Boolean?,
    val isDismissible: Boolean,
    val themeResId: Int,
    val type: InteractionType,
    val payload: DialogViewProvider,
    val extras: Bundle?
) : Parcelable {
    /**
     * Defaults are cancelable, full screen, not dismissible, the Theme_InteractionDialog style,
     * the DIALOG type and a new DialogViewFactory for each Builder. The three nullable Boolean
     * flags start as null, which the parcel format keeps separate from false.
     */
    class Builder(
        val title: CharSequence
    ) {
        var subtitle: String? = null

        var image: InteractionDialogImage? = null

        var primaryButton: InteractionDialogButton? = null

        var isCancelable = true

        var isFullScreen = true

        var isNightMode: Boolean? = null

        var isTitleVisible: Boolean? = null

        var isSubtitleVisible: Boolean? = null

        var isDismissible = false

        var themeResId = R.style.Theme_InteractionDialog

        var type: InteractionType = InteractionType.DIALOG

        var payload: DialogViewProvider = DialogViewFactory()

        /**
         * build hands this same Bundle instance to the config, so entries added here after build
         * still appear in the built config.
         */
        val extras = Bundle()

        fun build() = InteractionDialogConfig(
            title = title,
            subtitle = subtitle,
            image = image,
            primaryButton = primaryButton,
            secondaryButton = null,
            isCancelable = isCancelable,
            isFullScreen = isFullScreen,
            isNightMode = isNightMode,
            isTitleVisible = isTitleVisible,
            isSubtitleVisible = isSubtitleVisible,
            isDismissible = isDismissible,
            themeResId = themeResId,
            type = type,
            payload = payload,
            extras = extras
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(subtitle, dest, flags)
        // A flag of 0 means null and nothing else follows; a flag of 1 means the image's own
        // fields come next.
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        }
        if (primaryButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryButton.writeToParcel(dest, flags)
        }

        // build always passes null for secondaryButton, but its flag is still written so the
        // reader's third presence flag lines up.
        if (secondaryButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secondaryButton.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isCancelable) 1 else 0)
        dest.writeInt(if (isFullScreen) 1 else 0)

        // Nullable Booleans take two ints when set and one int when null: true writes 1,1, false
        // writes 1,0 and null writes 0, so all three states survive the round trip.
        if (isNightMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isNightMode) 1 else 0)
        }

        if (isTitleVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isTitleVisible) 1 else 0)
        }

        if (isSubtitleVisible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isSubtitleVisible) 1 else 0)
        }

        dest.writeInt(if (isDismissible) 1 else 0)

        dest.writeInt(themeResId)
        // The type is stored by constant name and restored with valueOf, so renaming an
        // InteractionType constant makes parcels written earlier fail with
        // IllegalArgumentException.
        dest.writeString(type.name)
        // The payload goes through Java serialization, so its concrete class must be Serializable;
        // on read it is cast back to DialogViewProvider.
        dest.writeSerializable(payload)
        dest.writeBundle(extras)
    }

    /**
     * Android finds the unparceling factory through a static field named CREATOR, and naming the
     * companion object this way provides that field.
     */
    companion object CREATOR : Parcelable.Creator<InteractionDialogConfig> {
        override fun createFromParcel(parcel: Parcel): InteractionDialogConfig {
            // Fields are read in the order writeToParcel wrote them. Each readInt() == 0 check
            // consumes a presence flag before deciding whether a value follows. extras is read
            // with this class's class loader so custom Parcelables inside the Bundle can be
            // resolved.
            return InteractionDialogConfig(
                title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                subtitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                image = if (parcel.readInt() == 0) null else InteractionDialogImage.CREATOR.createFromParcel(parcel),
                primaryButton = if (parcel.readInt() == 0) null else parcelableCreator<InteractionDialogButton>().createFromParcel(parcel),
                secondaryButton = if (parcel.readInt() == 0) null else parcelableCreator<InteractionDialogButton>().createFromParcel(parcel),
                isCancelable = parcel.readInt() != 0,
                isFullScreen = parcel.readInt() != 0,
                isNightMode = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isTitleVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isSubtitleVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isDismissible = parcel.readInt() != 0,
                themeResId = parcel.readInt(),
                type = InteractionType.valueOf(parcel.readString()!!),
                payload = parcel.readSerializable() as DialogViewProvider,
                extras = parcel.readBundle(InteractionDialogConfig::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<InteractionDialogConfig?> {
            return arrayOfNulls(size)
        }
    }
}
