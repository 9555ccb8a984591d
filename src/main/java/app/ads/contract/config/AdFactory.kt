/*
 * Contract that turns a JSON object into an AdProvider.
 */
package app.ads.contract.config

import org.json.JSONObject

interface AdFactory {
    fun parse(json: JSONObject): AdProvider
}
