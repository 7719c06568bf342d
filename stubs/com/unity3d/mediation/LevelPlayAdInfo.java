// Stand-in for Unity LevelPlay (IronSource mediation, not served by the Maven registry): what an
// ad event is about; it carries nothing here.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
