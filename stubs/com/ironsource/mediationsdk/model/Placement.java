// Stand-in: IronSource mediation SDK (ad service, not rebuilt).
package com.ironsource.mediationsdk.model;

/**
 * Empty, unlike the SDK's placement, which carries a name and a reward.
 */
public class Placement {
}
