package app.ads.contract

/**
 * Marks an activity whose pause and resume AATKit follows.
 */
interface AdHostActivity
