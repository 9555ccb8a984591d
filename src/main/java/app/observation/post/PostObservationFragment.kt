/*
 * Shows a form for posting a weather observation and sends it to the web service. Spinner picks
 * land in fields through onItemSelected and onNothingSelected. The chosen pictogram's row index is
 * set when a row is clicked, and its JSON "value" is copied into selectedPicto when that row is
 * bound again. The publish button checks that the city and department fields are filled, sends
 * every field as one POST body through Ion, and hands the response to PostResultCallback.
 */
package app.observation.post

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.imageloader.ViewIds

import app.main.base.BaseWeatherFragment

import com.google.android.material.textfield.TextInputEditText
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.util.TmpUtils

import com.koushikdutta.ion.Ion

import fr.priveria.citiesweather.helpers.app.PictoHelper

import org.json.JSONException
import org.json.JSONObject

class PostObservationFragment : BaseWeatherFragment(), AdapterView.OnItemSelectedListener {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etLocationCity: TextInputEditText = requireView().findViewById(ViewIds.et_location_city)
        val etLocationDpt: TextInputEditText = requireView().findViewById(ViewIds.et_location_dpt)
        // Only these two fields are required; the publish handler loops over this array, so adding
        // a field here makes it mandatory.
        inputFields = arrayOf(etLocationCity, etLocationDpt)
        val recycler: RecyclerView = requireView().findViewById(ViewIds.recycler_pictos)
        recycler.setHasFixedSize(true)
        // Each array entry is a JSON string with "value", "picto" and "label" keys, read in
        // PictoAdapter.onBindViewHolder.
        recycler.adapter = PictoAdapter(resources.getStringArray(R.array.post_pictos_json).toList(), R.layout.view_picto_post)
        recycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recycler.itemAnimator = DefaultItemAnimator()

        // wind direction spinner
        val windDirAdapter =
            ArrayAdapter.createFromResource(requireContext(), R.array.wind_array, android.R.layout.simple_spinner_item)
        windDirAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinDir: Spinner = requireView().findViewById(ViewIds.spin_wind_dir)
        spinDir.adapter = windDirAdapter
        spinDir.onItemSelectedListener = this

        // wind speed spinner
        val speedItems = ArrayList<String>()
        // The "-" entry sits at position 0, so picking it stores the text "-" rather than a
        // number.
        speedItems.add("-")
        // Adds 0, 10, 20 … 150, which is sixteen speeds after the "-" entry.
        for (i in 0..15) {
            speedItems.add((i * 10).toString())
        }
        val windSpeedAdapter =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, speedItems)
        windSpeedAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinForce: Spinner = requireView().findViewById(ViewIds.spin_wind_speed)
        spinForce.adapter = windSpeedAdapter
        spinForce.onItemSelectedListener = this

        // temperature spinner
        val tempItems = ArrayList<String>()
        tempItems.add("-")
        // The value is negated, so the list runs from 40 down to -40 (81 values after "-"), with
        // the warmest at the top.
        for (i in -40..40) {
            tempItems.add((-i).toString())
        }
        val temperatureAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, tempItems)
        temperatureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinTemp: Spinner = requireView().findViewById(ViewIds.spin_temp)
        spinTemp.adapter = temperatureAdapter
        spinTemp.onItemSelectedListener = this


        // Returning true consumes the "next" action after the keyboard is hidden; any other action
        // returns false and keeps its default handling.
        val hideKeyboardOnNext = TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                TmpUtils.hideSoftKeyboard(activity, v)
                return@OnEditorActionListener true
            }
            false
        }
        etLocationDpt.setOnEditorActionListener(hideKeyboardOnNext)
        val etPressure: TextInputEditText = requireView().findViewById(ViewIds.et_pressure)
        etPressure.setOnEditorActionListener(hideKeyboardOnNext)
        val btnPublish: Button = requireView().findViewById(ViewIds.btn_publish)
        btnPublish.setOnClickListener {
            // Every field is checked, not just the first empty one, so each empty field shows its
            // own error in a single tap.
            var anyErrors = false
            for (inputField in inputFields) {
                if (TextUtils.isEmpty(inputField.text.toString())) {
                    inputField.error = "Champ obligatoire"
                    anyErrors = true
                } else {
                    inputField.error = null
                }
            }
            if (anyErrors) {
                Toast.makeText(
                    requireActivity(),
                    "Veuillez vérifier les champs obligatoires",
                    Toast.LENGTH_SHORT
                )
                    .show()
                return@setOnClickListener
            }
            // The button is hidden while the request runs, so it cannot be tapped twice;
            // PostResultCallback makes it visible again.
            btnPublish.visibility = View.INVISIBLE
            val postProgress: ProgressBar = requireView().findViewById(ViewIds.post_progress)
            postProgress.visibility = View.VISIBLE
            val builder = Ion.with(context)
            val urls = WebserviceUrlBuilder.getInstance(activity)
            val postObsUrl = urls.getPostObsUrl()

            // Values are read from the views and fields at tap time. A spinner that never reported
            // a selection sends its null field. A picto that was never chosen sends "-1".
            val req = builder.load(postObsUrl)
                .setBodyParameter("ville", resources.getString(R.string.code_ws))
                .setBodyParameter(
                    "pseudo",
                    requireView().findViewById<TextInputEditText>(ViewIds.et_username).text.toString()
                )
                .setBodyParameter(
                    "localisation",
                    requireView().findViewById<TextInputEditText>(ViewIds.et_location_city).text.toString()
                )
                .setBodyParameter(
                    "departement",
                    requireView().findViewById<TextInputEditText>(ViewIds.et_location_dpt).text.toString()
                )
                .setBodyParameter("picto", selectedPicto.toString())
                .setBodyParameter("temperature", temperature)
                .setBodyParameter(
                    "observation2",
                    requireView().findViewById<TextInputEditText>(ViewIds.et_commentary).text.toString()
                )
                .setBodyParameter(
                    "pression",
                    requireView().findViewById<TextInputEditText>(ViewIds.et_pressure).text.toString()
                ).setBodyParameter("dirvent", windDirection)
                .setBodyParameter("forcevent", windSpeed)
                .asString()
            // forward the result together with its response to the callback
            // PostResultCallback restores the button and hides the progress bar.
            req.withResponse().setCallback(PostResultCallback(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stays empty until onViewCreated fills it; a publish check on the empty array would find no
     * errors.
     */
    private var inputFields = arrayOf<EditText>()
    /**
     * NO_POSITION means no row is highlighted. Row clicks set it, and onBindViewHolder compares
     * each position to it.
     */
    private var selectedPictoIndex = RecyclerView.NO_POSITION
    /**
     * Holds the JSON "value" of the highlighted picto and is only updated when that row is bound.
     * Example: after a click on row 2, the rebind copies row 2's "value" here.
     */
    private var selectedPicto = -1
    /**
     * These three hold the text of the chosen spinner items and are sent as-is in the POST body.
     */
    private var temperature: String? = null
    private var windSpeed: String? = null
    private var windDirection: String? = null

    /**
     * One listener serves all three spinners. The sender is identified by comparing it to each
     * spinner looked up by id, and the chosen item's text is stored in the matching field.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        if (parent === requireView().findViewById<Spinner>(ViewIds.spin_temp)) {
            temperature = requireView().findViewById<Spinner>(ViewIds.spin_temp).adapter.getItem(pos).toString()
        } else if (parent === requireView().findViewById<Spinner>(ViewIds.spin_wind_dir)) {
            windDirection = requireView().findViewById<Spinner>(ViewIds.spin_wind_dir).adapter.getItem(pos).toString()
        } else if (parent === requireView().findViewById<Spinner>(ViewIds.spin_wind_speed)) {
            windSpeed = requireView().findViewById<Spinner>(ViewIds.spin_wind_speed).adapter.getItem(pos).toString()
        }
    }

    /**
     * Temperature falls back to "N.C", while wind direction and speed fall back to empty strings.
     */
    override fun onNothingSelected(parent: AdapterView<*>) {
        if (parent === requireView().findViewById<Spinner>(ViewIds.spin_temp)) {
            temperature = "N.C"
        } else if (parent === requireView().findViewById<Spinner>(ViewIds.spin_wind_dir)) {
            windDirection = ""
        } else if (parent === requireView().findViewById<Spinner>(ViewIds.spin_wind_speed)) {
            windSpeed = ""
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_post_obs

    override fun logBecameVisible() {
        super.logBecameVisible()
        showPage("Post-Observation")
    }

    override fun initViews() {}

    inner class PictoAdapter(val items: List<String>, val layoutId: Int) :
        RecyclerView.Adapter<PictoViewHolder>() {
        override fun getItemCount() = items.size
        override fun onBindViewHolder(holder: PictoViewHolder, position: Int) {
            // Highlighting comes only from selectedPictoIndex, so a rebind leaves exactly the
            // clicked row selected.
            holder.root.isSelected = position == selectedPictoIndex
            val jsonStr = items[position]
            try {
                val json = JSONObject(jsonStr)
                // optInt gives 0 and optString gives "" for missing keys, so a partial entry still
                // binds without throwing.
                val value = json.optInt("value")
                val picto = json.optInt("picto")
                val label = json.optString("label")
                if (position == selectedPictoIndex) {
                    selectedPicto = value
                }
                // A zero resource id means no drawable was found. In that case the label, image
                // and tag are left as they were.
                val pictoRes = PictoHelper.getResPicto(activity, picto)
                if (pictoRes != 0) {
                    holder.itemView.findViewById<TextView>(ViewIds.tv_label).text = label
                    holder.itemView.findViewById<ImageView>(ViewIds.iv_picto)
                        .setImageDrawable(resources.getDrawable(pictoRes))
                    // The tag keeps the raw JSON string of the row on its view.
                    holder.itemView.tag = jsonStr
                }
            } catch (e: JSONException) {
                // A malformed entry is logged and leaves that row unfilled, without stopping the
                // other rows.
                e.printStackTrace()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictoViewHolder {
            val rootView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return PictoViewHolder(rootView)
        }
    }

    inner class PictoViewHolder(val root: View) : RecyclerView.ViewHolder(root),
        View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The fragment records which row was clicked; the adapter reads it when rows are
            // rebound.
            selectedPictoIndex = adapterPosition
            // This toggle is overwritten by the rebind below, which sets isSelected from
            // selectedPictoIndex for every row. Clicking the same row again therefore leaves it
            // selected.
            view.isSelected = !view.isSelected
            // The full rebind clears the previous highlight and copies the new picto's value into
            // selectedPicto. The safe calls skip it once the fragment's view is gone.
            this@PostObservationFragment.view?.findViewById<RecyclerView>(ViewIds.recycler_pictos)?.adapter?.notifyDataSetChanged()
        }

    }
}
