/*
 * Lists the three states a permission can be in: unknown, granted or declined.
 */
package app.ads.consent

enum class PermissionState {
    UNKNOWN,
    GRANTED,
    DECLINED
}
