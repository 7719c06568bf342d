// Stand-in for Unity LevelPlay (IronSource mediation, not served by the Maven registry): the
// reward of a rewarded ad.
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
