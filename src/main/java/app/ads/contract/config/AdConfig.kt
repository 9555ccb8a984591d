/*
 * Read-only description of one ad unit: type, network, unit id, name, extra key-value params and
 * an enabled flag.
 */
package app.ads.contract.config

interface AdConfig {
    val type: String
    val network: String
    val unitId: String
    val name: String
    val params: Array<Pair<String, String>>
    val isEnabled: Boolean
}
