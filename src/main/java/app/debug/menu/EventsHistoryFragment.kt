/*
 * Shows a filterable list of recorded analytics events for a debug menu. The fragment reads
 * EventLog.recentEvents once. Every checkbox change or filter edit calls updateEvents, which
 * narrows that list by mode and name, turns each entry into a display-ready Event and hands the
 * result to EventAdapter. The three checkboxes hold the filter state: checking all-ads forces
 * all-redist on and banner off, checking banner forces both others off, and unchecking all-redist
 * unchecks all-ads. The RecyclerView is set up on the first update only, and later updates just
 * replace the adapter's list.
 */
package app.debug.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.EventLog
import events.AdEvent
import events.RedistEvent
import com.calculator.ai.scientific.photo.maths.solver.free.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventsHistoryFragment : Fragment() {
    

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redist_debug_menu_events, container, false)
    }

    /**
     * Formats event timestamps as 24-hour clock time in the default locale and time zone, dropping
     * the date part.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * Each entry is destructured below as an event and a timestamp, which is passed through toLong
     * to Date and so read as epoch milliseconds.
     */
    private val events = EventLog.recentEvents

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val showAllAdsEvents = view.findViewById<CheckBox>(R.id.show_all_ads_events)
        val showAllRedistEvents = view.findViewById<CheckBox>(R.id.show_all_redist_events)
        val showBannerEvents = view.findViewById<CheckBox>(R.id.show_banner_events)
        val eventFilter = view.findViewById<TextView>(R.id.event_filter)

        // Setting the other boxes here fires their own listeners, so one click can run
        // updateEvents more than once; this listener's own call runs last and sees the final box
        // states.
        showAllAdsEvents.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showBannerEvents.isChecked = false
                showAllRedistEvents.isChecked = true
            }

            updateEvents(
                null,
                isChecked,
                showBannerEvents.isChecked,
                showAllRedistEvents.isChecked
            )
        }

        // Unchecking all-redist also clears all-ads, which depends on redist mode.
        showAllRedistEvents.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                showAllAdsEvents.isChecked = false
            }

            updateEvents(
                null,
                showAllAdsEvents.isChecked,
                showBannerEvents.isChecked,
                isChecked
            )
        }

        // Clearing the other two boxes keeps the UI in line with updateEvents, which ignores both
        // flags while showBanner is true.
        showBannerEvents.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                showAllAdsEvents.isChecked = false
                showAllRedistEvents.isChecked = false
            }

            updateEvents(
                null,
                showAllAdsEvents.isChecked,
                isChecked,
                showAllRedistEvents.isChecked
            )
        }

        // Typed text goes through FilterTextWatcher, which reads the current box states on each
        // edit.
        eventFilter.addTextChangedListener(
            FilterTextWatcher(this, showAllAdsEvents, showBannerEvents, showAllRedistEvents)
        )

        // Fills the list once on creation, with no text filter and the boxes' initial states.
        updateEvents(
            null,
            showAllAdsEvents.isChecked,
            showBannerEvents.isChecked,
            showAllRedistEvents.isChecked
        )
    }

    /**
     * With showBanner false, RedistEvent entries stay only when showAllRedist is true and AdEvent
     * entries only when showAllAds is true; all other events always stay. With showBanner true,
     * only the six listed banner names pass. Must run after the view exists, since it calls
     * requireView.
     */
    fun updateEvents(
        filter: String?,
        showAllAds: Boolean,
        showBanner: Boolean,
        showAllRedist: Boolean
    ){
        var filteredEvents = events.let { list ->
            if (!showBanner) {
                list.filter { (event, _) ->
                    showAllRedist || event !is RedistEvent
                }.filter { (event, _) ->
                    showAllAds || event !is AdEvent
                }
            } else {
                // Banner mode shows only the banner ad events
                list.filter { (event, _) ->
                    setOf(
                        "FirstBannerAdsLoadTime",
                        "BannerAdsRequest",
                        "BannerAdsFail",
                        "BannerAdsLoad",
                        "BannerAdsDisplay",
                        "BannerAdsClick"
                    ).contains(event.name)
                }
            }
        }

        // A null or blank filter skips name matching. The event name is lowercased but f is not,
        // so the watcher passes f lowercased; for example "adsfail" matches "BannerAdsFail"
        // through "banneradsfail".
        filter?.takeIf(String::isNotBlank)?.let {f->
            filteredEvents = filteredEvents.filter { (event, _) ->
                event.name.lowercase().contains(f)
            }
        }
        val items = filteredEvents.map { (event, date) ->
            Event(
                date =  dateFormat.format(Date(date.toLong())),
                name = event.name,
                params = event.parameters.joinToString(transform = { it.toString() })
            )
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A null adapter marks the first update; without this check every update would add one
        // more divider decoration.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            )
            recyclerView.adapter = EventAdapter(items)
        } else {
            (recyclerView.adapter as EventAdapter).apply {
                this.events = items
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Row model with already-formatted strings, so binding does no formatting.
     */
    data class Event(
        val date: String,
        val name: String,
        val params: String
    )

    /**
     * Inner so that binding can call the fragment's requireContext for the default text colour;
     * updateEvents replaces events in place.
     */
    inner class EventAdapter(
        var events: List<Event>
    ) : RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

        inner class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val dateView: TextView = view.findViewById(R.id.event_date)
            val nameView: TextView = view.findViewById(R.id.event_name)
            val paramsView: TextView = view.findViewById(R.id.event_params)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            return EventViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.redist_debug_menu_event_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            val item = events[position]
            holder.dateView.text = item.date
            holder.nameView.text = item.name
            // Names are matched with contains in this order, so "FirstBannerAdsLoadTime" takes the
            // BannerAdsLoad colour, while "BannerAdsClick" and every other name fall to the
            // primary text colour resource.
            holder.nameView.setTextColor(
                when {
                    item.name.contains("BannerAdsRequest") ->  0xff2196f3.toInt()
                    item.name.contains("BannerAdsFail") -> 0xfff44336.toInt()
                    item.name.contains("BannerAdsLoad") -> 0xFFff9800.toInt()
                    item.name.contains("BannerAdsDisplay") -> 0xff4caf50.toInt()
                    else -> requireContext().getColor(R.color.redist_text_primary)
                }
            )
            // Holders are recycled, so both branches set visibility; otherwise a row hidden for
            // one event could stay hidden for a later event that has params.
            if (item.params.isEmpty()) {
                holder.paramsView.visibility = View.GONE
            } else {
                holder.paramsView.visibility = View.VISIBLE
                holder.paramsView.text = item.params
            }
        }

        override fun getItemCount() = events.size
    }
}
