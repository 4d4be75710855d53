/*
 * Enumerates apps offered for cross promotion, each pairing a package-name string with a string
 * resource id for its displayed label. Ordinals and values() order follow this declaration list,
 * so inserting a constant shifts every later ordinal.
 */
package app.lanvitec;

import com.calculator.ai.scientific.photo.maths.solver.free.R;

public enum CrossPromotionApp {
    /**
     * Each constant's first argument is the package name and its second the label resource.
     */
    CALCU("com.candl.athena", R.string.cross_promotion_calcu),
    FRACTION("com.zenrolio.calculator.freefraction", R.string.cross_promotion_fraction),
    CALC_PLUS("com.zenrolio.calculator.freedecimal", R.string.cross_promotion_calcplus),
    CURRENCY_CONVERTER("com.zenrolio.currencyconverter", R.string.cross_promotion_currency),
    MIRROR("mmapps.mirror.free", R.string.cross_promotion_mirror),
    PERIOD_CALENDAR("com.lbrc.PeriodCalendar", R.string.cross_promotion_period),
    FLASHLIGHT("com.zenrolio.flashlight", R.string.cross_promotion_flashlight),
    TIMER("com.zenrolio.timerplus", R.string.cross_promotion_timer),
    EGG_TIMER("dindonlabs.eggtimer", R.string.cross_promotion_egg_timer),
    STEAK_TIMER("dindonlabs.steaktimer", R.string.cross_promotion_steak_timer),
    MAGNIFIER("mmapps.mobile.magnifier", R.string.cross_promotion_magnifier),
    DISCOUNT("mmapps.mobile.discount.calculator", R.string.cross_promotion_discount),
    SOUND_RECORDER("com.zenrolio.recorder", R.string.cross_promotion_recorder),
    BARCODE("com.zenrolio.barcodeplus", R.string.cross_promotion_barcode),
    PDF_SCANNER("com.pdf.scanner.document.free.doc.scan.cam", R.string.cross_promotion_pdf_scanner),
    INTERVAL_TIMER("com.interval.timer.workout.tabata.hiit.free", R.string.cross_promotion_interval_timer),
    DIARY("com.daily.journal.diary.lock.mood.tracker.free", R.string.cross_promotion_diary),
    SUDOKU("com.sudoku.puzzles.free.killer.classic.fun", R.string.cross_promotion_sudoku),
    BLOCK_PUZZLE("com.block.puzzle.jewel.games.blast.free", R.string.cross_promotion_block_puzzle),
    AUDIO_EDITOR("com.audio.editor.music.edit.sound.ringtone.free", R.string.cross_promotion_audio_editor),
    AFFIRMATIONS("com.daily.affirmations.motivation.positive.quotes.free", R.string.cross_promotion_affirmations),
    WOOD_BLOCK_PUZZLE("com.wood.block.puzzle.cube.games.free", R.string.cross_promotion_wood_block_puzzle),
    GRATITUDE_JOURNAL("com.gratitude.journal.selfcare.mental.health.free", R.string.cross_promotion_gratitude_journal),
    /**
     * This constant carries the same package name as the imported R class.
     */
    AI_CALC("com.calculator.ai.scientific.photo.maths.solver.free", R.string.cross_promotion_ai_calc),
    WATER_SORT_PUZZLE("com.water.sort.puzzle.color.liquid.bottle", R.string.cross_promotion_water_sort_puzzle),
    AI_TRANSCRIBE("com.ai.transcribe.voice.to.text.free", R.string.cross_promotion_ai_transcribe);

    /**
     * Resource id of the label string, resolved through the app's resources when shown.
     */
    public final int labelResId;
    /**
     * Package identifier of the promoted app.
     */
    public final String packageName;

    /**
     * Parameters come package name first, label second, the reverse of the field declaration
     * order.
     */
    private CrossPromotionApp(String packageName, int labelResId) {
        this.packageName = packageName;
        this.labelResId = labelResId;
    }
}
