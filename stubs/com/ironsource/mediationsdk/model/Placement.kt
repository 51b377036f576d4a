// Stand-in for the IronSource ad SDK's placement, which the rewarded-video events carry.
package com.ironsource.mediationsdk.model

/**
 * Empty here; the SDK's placement carries a reward name and amount.
 */
class Placement
