/*
 * Turns a camera bitmap into equation markup through one remote API, then solves that markup
 * through another, publishing progress, results and errors as UI state and the solution as a
 * command. The recognition response is kept in saved state, so the initial UI state is rebuilt
 * from it after the process is recreated. Solve reads the markup from that response, so solving
 * only works after a recognition whose response had a mathml value. Both entry points reset the
 * state to progress before their network call runs on the IO dispatcher.
 */
package app.equation.ui

import app.analytics3.AnalyticsEvent
import android.graphics.Bitmap
import android.graphics.Point
import android.util.Base64
import androidx.lifecycle.SavedStateHandle
import app.base.BaseViewModel
import com.calculator.ai.scientific.photo.maths.solver.free.R
import com.zenrolio.aicalc.api.prireren.PrireRenRequest
import com.zenrolio.aicalc.api.prireren.PrireRenResponse
import app.activity.CoroutineDispatchers
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.prireren.PrireRenApi
import metrics.ScreenMetricsProvider
import app.calc.state.PersistenceController
import app.savedstate.SavedStateProperty
import app.data.SettingsController
import app.recognition.RecognizeError
import app.recognition.SolverState
import app.recognition.SvgSuccess
import app.recognition.RecognizeUiState as UiState
import androidx.lifecycle.viewModelScope
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wolfram.WolframApi
import app.analytics.logEvent
import com.zenrolio.aicalc.api.wolfram.QueryResult
import com.zenrolio.aicalc.api.wolfram.WolframRequest

class EquationViewModel(
    savedState: SavedStateHandle,
    private val dispatchers: CoroutineDispatchers,
    val analytics: AnalyticsEvent,
    settingsController: SettingsController,
    persistenceController: PersistenceController,
    private val screenMetricsProvider: ScreenMetricsProvider,
    private val prireRenApi: PrireRenApi,
    private val wolframApi: WolframApi
) : BaseViewModel() {

    /**
     * Written by each successful recognition call, even when the response lacks markup, and read
     * by the initial state, solve and onSolveClick.
     */
    private var prireRenResponse: PrireRenResponse? by SavedStateProperty(savedState, "math_pix_response")

    /**
     * A saved response with mathml gives SvgSuccess, one without it gives the recognise error, and
     * no saved response gives a null result, which renders as progress.
     */
    private val _uiState = MutableStateFlow(UiState(
        if (prireRenResponse != null) {
            val svg = prireRenResponse?.findDataValue("mathml")
            if (svg != null) SvgSuccess(svg) else RecognizeError(R.string.equation_screen_error_recognize)
        } else null,
        SolverState.Idle))

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    suspend fun recognizeEquation(bitmap: Bitmap) : PrireRenResponse {
        // Scale down so that the longer side is 500 px, keeping the aspect ratio
        val requiredSize = let {
            // For 1000x2000 the height wins, giving 250x500; for 3000x2000 the width wins, giving
            // 500x333 after truncation; smaller images are scaled up the same way.
            val (width, height) = bitmap.width to bitmap.height
            val maxSize = 500
            when {
                height > width -> Point((maxSize.toFloat() * width / height).toInt(), maxSize)
                width > height -> Point(maxSize, (maxSize.toFloat() * height / width).toInt())
                else -> Point(maxSize, maxSize)
            }
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, requiredSize.x, requiredSize.y, true)
        val byteArray = ByteArrayOutputStream().use {
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, it)
            it.toByteArray()
        }
        // NO_WRAP keeps the encoding on one line, as the data URI needs.
        val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
        val request = PrireRenRequest("data:image/jpg;base64,$base64")
        return prireRenApi.solve(request)
    }

    /**
     * Sends the photo from the camera screen for recognition: progress first, then the equation's
     * markup, or the error to show (no internet for a failed connection).
     */
    fun startImageRecognition(image: Any) {
        viewModelScope.launch {
            // Clears any previous result so the sheet shows progress while the request runs.
            _uiState.value = UiState(null, SolverState.Idle)
            val result = try {
                // A non-Bitmap argument throws ClassCastException here, which the generic catch
                // turns into the recognise error.
                val response = withContext(dispatchers.io) { recognizeEquation(image as Bitmap) }
                prireRenResponse = response
                response.findDataValue("mathml")?.let(::SvgSuccess) ?: RecognizeError(R.string.equation_screen_error_recognize)
            } catch (error: CancellationException) {
                // Rethrown so that cancelling the scope stops the coroutine instead of showing an
                // error.
                throw error
            } catch (error: IOException) {
                RecognizeError(R.string.localization_no_internet_title)
            } catch (error: Exception) {
                RecognizeError(R.string.equation_screen_error_recognize)
            }
            _uiState.value = UiState(result, SolverState.Idle)
        }
    }

    /** Asks the solving server about the recognised equation's markup, with images to fit the screen. */
    suspend fun solve(): QueryResult =
        wolframApi.solve(WolframRequest(prireRenResponse!!.findDataValue("mathml")!!, screenMetricsProvider.mag, screenMetricsProvider.width)).queryResult

    /**
     * Solves the recognised equation: progress first, then the solution screen, or the error to show
     * (no internet for a failed connection).
     */
    fun onSolveClick() {
        viewModelScope.launch {
            _uiState.value = UiState(null, SolverState.Idle)
            val result = runCatching { withContext(dispatchers.io) { solve() } }
            val queryResult = result.getOrNull()
            // A result with success false counts as a failure, and since it has no exception it
            // gets the generic solve error.
            if (queryResult != null && queryResult.success) {
                analytics.logEvent("SolverSolutionOpen")
                sendCommand(ShowSolution(queryResult, prireRenResponse!!.findDataValue("mathml")!!))
                return@launch
            }
            analytics.logEvent("SolverMathProblemSolutionError")
            val messageRes = if (result.exceptionOrNull() is IOException) R.string.localization_no_internet_title else R.string.equation_screen_error_solve
            _uiState.value = UiState(RecognizeError(messageRes), SolverState.Idle)
        }
    }

    companion object
}
