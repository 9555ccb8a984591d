package app.ads.contract.config

interface AdConfig {
    fun getType(): String
    fun getNetwork(): String
    fun getUnitId(): String
    fun getName(): String
    /**
     * Extra network settings, kept as ordered key-value pairs.
     */
    fun getParams(): Array<Pair<String, String>>
    fun isEnabled(): Boolean
}
